/*
 * Holds a fixed table of integer constants and nothing else: scalar int fields with small values
 * and int arrays of large values. All of them are declared static final without initializers and
 * are filled by the single static block at the bottom. There is no method and no instance state,
 * so other code uses these values only by reading the fields. Because the static block assigns
 * everything, the values exist from the first initialization of the class rather than at compile
 * time. Nothing in this code ties a scalar to an array.
 */
package com.google.android.material;

/**
 * Declared final, so it cannot be extended. It declares no constructor, so Java gives it a default
 * public no-argument constructor, but an instance carries no state because every member is static.
 * The members come in three groups: the scalar int fields, then the int array fields, then the
 * static block that assigns both.
 */
public final class R$styleable {
   /**
    * Blank final scalar: the declaration gives no value, so Java requires the static block to
    * assign it exactly once, and leaving out or repeating the assignment is a compile error. The
    * value is not a constant expression, so the field is not a compile-time constant. It cannot
    * serve as a switch case label, and classes that use it read it at run time instead of copying
    * the number into their own code. Every scalar assigned below lies between 0 and 61, and many
    * share a value.
    */
   public static final int A0;
   public static final int A1;
   public static final int A3;
   public static final int A4;
   public static final int A5;
   public static final int B0;
   public static final int B1;
   public static final int B3;
   public static final int B4;
   public static final int B5;
   public static final int C0;
   public static final int C1;
   public static final int C2;
   public static final int C3;
   public static final int C5;
   public static final int D;
   public static final int D0;
   public static final int D1;
   public static final int D2;
   public static final int D3;
   public static final int D4;
   public static final int D5;
   public static final int E;
   public static final int E0;
   public static final int E1;
   public static final int E2;
   public static final int E3;
   public static final int E4;
   public static final int E5;
   public static final int F;
   public static final int F0;
   public static final int F1;
   public static final int F2;
   public static final int F3;
   public static final int F4;
   public static final int F5;
   public static final int G;
   public static final int G0;
   public static final int G1;
   public static final int G2;
   public static final int G3;
   public static final int G4;
   public static final int G5;
   public static final int H;
   public static final int H0;
   public static final int H1;
   public static final int H2;
   public static final int H3;
   public static final int H4;
   public static final int H5;
   public static final int I;
   public static final int I0;
   public static final int I1;
   public static final int I2;
   public static final int I3;
   public static final int I4;
   public static final int I5;
   public static final int J;
   public static final int J0;
   public static final int J1;
   public static final int J2;
   public static final int J3;
   public static final int J4;
   public static final int J5;
   public static final int K0;
   public static final int K1;
   public static final int K4;
   public static final int K5;
   public static final int L0;
   public static final int L2;
   public static final int L4;
   public static final int L5;
   public static final int M;
   public static final int M0;
   public static final int M1;
   public static final int M2;
   public static final int M4;
   public static final int M5;
   public static final int N;
   public static final int N0;
   public static final int N2;
   public static final int N4;
   public static final int N5;
   public static final int O;
   public static final int O0;
   public static final int O1;
   public static final int O2;
   public static final int O3;
   public static final int O4;
   public static final int O5;
   public static final int P;
   public static final int P0;
   public static final int P1;
   public static final int P2;
   public static final int P3;
   public static final int P4;
   public static final int P5;
   public static final int Q;
   public static final int Q0;
   public static final int Q2;
   public static final int Q3;
   public static final int Q5;
   public static final int R;
   public static final int R0;
   public static final int R2;
   public static final int R3;
   public static final int R4;
   public static final int R5;
   public static final int S;
   public static final int S0;
   public static final int S2;
   public static final int S3;
   public static final int S5;
   public static final int T;
   public static final int T0;
   public static final int T1;
   public static final int T2;
   public static final int T3;
   public static final int T4;
   public static final int T5;
   public static final int U;
   public static final int U0;
   public static final int U1;
   public static final int U2;
   public static final int U3;
   public static final int U4;
   public static final int U5;
   public static final int V;
   public static final int V0;
   public static final int V1;
   public static final int V3;
   public static final int V4;
   public static final int V5;
   public static final int W;
   public static final int W0;
   public static final int W4;
   public static final int W5;
   public static final int X;
   public static final int X0;
   public static final int X2;
   public static final int X4;
   public static final int X5;
   public static final int Y0;
   public static final int Y2;
   public static final int Y4;
   public static final int Y5;
   public static final int Z;
   public static final int Z0;
   public static final int Z4;
   public static final int Z5;
   public static final int a0;
   public static final int a1;
   public static final int a3;
   public static final int a5;
   public static final int a6;
   public static final int b0;
   public static final int b1;
   public static final int b3;
   public static final int b5;
   public static final int c0;
   public static final int c5;
   public static final int c6;
   public static final int d0;
   public static final int d1;
   public static final int d3;
   public static final int d4;
   public static final int d5;
   public static final int d6;
   public static final int e0;
   public static final int e1;
   public static final int e3;
   public static final int e4;
   public static final int e5;
   public static final int e6;
   public static final int f0;
   public static final int f1;
   public static final int f2;
   public static final int f4;
   public static final int f5;
   public static final int g0;
   public static final int g1;
   public static final int g3;
   public static final int g4;
   public static final int g5;
   public static final int h0;
   public static final int h1;
   public static final int h2;
   public static final int h3;
   public static final int h4;
   public static final int h5;
   public static final int i0;
   public static final int i1;
   public static final int i2;
   public static final int i4;
   public static final int i5;
   public static final int j0;
   public static final int j1;
   public static final int j2;
   public static final int j3;
   public static final int j4;
   public static final int j5;
   public static final int k0;
   public static final int k2;
   public static final int k3;
   public static final int k4;
   public static final int k5;
   public static final int l;
   public static final int l2;
   public static final int l3;
   public static final int l4;
   public static final int l5;
   public static final int m;
   public static final int m2;
   public static final int m4;
   public static final int m5;
   public static final int n;
   public static final int n2;
   public static final int n4;
   public static final int n5;
   public static final int o;
   public static final int o0;
   public static final int o2;
   public static final int o4;
   public static final int o5;
   public static final int p;
   public static final int p0;
   public static final int p2;
   public static final int p4;
   public static final int p5;
   public static final int q;
   public static final int q0;
   public static final int q2;
   public static final int q4;
   public static final int q5;
   public static final int r;
   public static final int r0;
   public static final int r2;
   public static final int r4;
   public static final int r5;
   public static final int s;
   public static final int s0;
   public static final int s2;
   public static final int s4;
   public static final int s5;
   public static final int t0;
   public static final int t1;
   public static final int t2;
   public static final int t4;
   public static final int t5;
   public static final int u0;
   public static final int u1;
   public static final int u2;
   public static final int u4;
   public static final int u5;
   public static final int v;
   public static final int v0;
   public static final int v2;
   public static final int v4;
   public static final int v5;
   public static final int w;
   public static final int w0;
   public static final int w1;
   public static final int w2;
   public static final int w4;
   public static final int w5;
   public static final int x0;
   public static final int x1;
   public static final int x2;
   public static final int x3;
   public static final int x4;
   public static final int x5;
   public static final int y0;
   public static final int y1;
   public static final int y2;
   public static final int y4;
   public static final int y5;
   public static final int z0;
   public static final int z1;
   public static final int z2;
   public static final int z4;
   public static final int z5;
   /**
    * Array fields: final fixes only which array each field refers to, not its elements. Every
    * reader shares the one instance built in the static block and sees any element another reader
    * writes. Lengths run from 0 (d) to 127 (B). Some arrays hold the same numbers as others yet
    * are separate objects, so == between them is false while java.util.Arrays.equals is true.
    */
   public static final int[] a;
   public static final int[] b;
   public static final int[] c;
   public static final int[] d;
   public static final int[] e;
   public static final int[] f;
   public static final int[] g;
   public static final int[] h;
   public static final int[] i;
   public static final int[] j;
   public static final int[] k;
   public static final int[] t;
   public static final int[] u;
   public static final int[] x;
   public static final int[] y;
   public static final int[] z;
   public static final int[] A;
   public static final int[] B;
   public static final int[] C;
   public static final int[] K;
   public static final int[] L;
   public static final int[] Y;
   public static final int[] l0;
   public static final int[] m0;
   public static final int[] n0;
   public static final int[] c1;
   public static final int[] k1;
   public static final int[] l1;
   public static final int[] m1;
   public static final int[] n1;
   public static final int[] o1;
   public static final int[] p1;
   public static final int[] q1;
   public static final int[] r1;
   public static final int[] s1;
   public static final int[] v1;
   public static final int[] L1;
   public static final int[] N1;
   public static final int[] Q1;
   public static final int[] R1;
   public static final int[] S1;
   public static final int[] W1;
   public static final int[] X1;
   public static final int[] Y1;
   public static final int[] Z1;
   public static final int[] a2;
   public static final int[] b2;
   public static final int[] c2;
   public static final int[] d2;
   public static final int[] e2;
   public static final int[] g2;
   public static final int[] A2;
   public static final int[] B2;
   public static final int[] K2;
   public static final int[] V2;
   public static final int[] W2;
   public static final int[] Z2;
   public static final int[] c3;
   public static final int[] f3;
   public static final int[] i3;
   public static final int[] m3;
   public static final int[] n3;
   public static final int[] o3;
   public static final int[] p3;
   public static final int[] q3;
   public static final int[] r3;
   public static final int[] s3;
   public static final int[] t3;
   public static final int[] u3;
   public static final int[] v3;
   public static final int[] w3;
   public static final int[] y3;
   public static final int[] z3;
   public static final int[] K3;
   public static final int[] L3;
   public static final int[] M3;
   public static final int[] N3;
   public static final int[] W3;
   public static final int[] X3;
   public static final int[] Y3;
   public static final int[] Z3;
   public static final int[] a4;
   public static final int[] b4;
   public static final int[] c4;
   public static final int[] C4;
   public static final int[] Q4;
   public static final int[] S4;
   public static final int[] b6;
   public static final int[] f6;
   public static final int[] g6;
   public static final int[] h6;
   public static final int[] i6;
   public static final int[] j6;
   public static final int[] k6;

   static {
      // This block runs once, when the JVM first initializes the class. JVM class-initialization
      // locking makes other threads that touch a field meanwhile wait until it finishes, so they
      // never see a scalar still at 0 or an array still null. Each statement stores a literal or a
      // newly built array and none reads another field. The order of statements therefore has no
      // effect on the results. The one rule for editing is that each blank final is assigned
      // exactly once.
      Z = 0;
      // Values are not unique to one name: M1 shares 0 with Z above and with O3, X2, a3, d3, f2,
      // g3 and h2 just below. Code must not identify a field by its value or treat these fields as
      // distinct keys.
      M1 = 0;
      // M2, N2 and O2 continue from M1 as 1, 2 and 3, but the next name in that pattern is Q2 = 5,
      // and P2 = 4 is assigned much later. The statements are not grouped by name or value, so
      // search the whole block before assuming a name is unassigned or a value is unused.
      M2 = 1;
      N2 = 2;
      O2 = 3;
      O3 = 0;
      Q2 = 5;
      Q3 = 2;
      R2 = 6;
      R3 = 3;
      S2 = 7;
      S3 = 4;
      T2 = 8;
      T3 = 5;
      U2 = 9;
      U3 = 6;
      V3 = 7;
      W4 = 3;
      X2 = 0;
      X4 = 4;
      Y2 = 1;
      Y4 = 5;
      Z4 = 6;
      a3 = 0;
      a5 = 7;
      b3 = 1;
      b5 = 8;
      c5 = 9;
      d3 = 0;
      e3 = 1;
      f2 = 0;
      g3 = 0;
      h2 = 0;
      h3 = 1;
      i2 = 1;
      j2 = 2;
      // Names that share a digit suffix often form ascending runs across letters. For example, a0
      // = 1, b0 = 2 through k0 = 11, then A0 = 12 up to Y0 = 36. The runs are not reliable,
      // though: Z0 is 38, skipping 37. Derive nothing from a name's neighbours; read its
      // assignment.
      A0 = 12;
      A1 = 4;
      A3 = 0;
      A4 = 23;
      A5 = 33;
      B0 = 13;
      B1 = 5;
      B3 = 1;
      B4 = 24;
      B5 = 34;
      C0 = 14;
      C1 = 6;
      C2 = 1;
      C3 = 2;
      C5 = 35;
      // D through J take 0 to 6, and M through X take 0 to 11, as two separate runs on single
      // capital letters. K and L, which sit between them by name, are arrays, not scalars.
      D = 0;
      D0 = 15;
      D1 = 7;
      D2 = 2;
      D3 = 3;
      D4 = 0;
      D5 = 36;
      E = 1;
      E0 = 16;
      E1 = 8;
      E2 = 3;
      E3 = 4;
      E4 = 1;
      E5 = 37;
      F = 2;
      F0 = 17;
      F1 = 9;
      F2 = 4;
      F3 = 5;
      F4 = 2;
      F5 = 38;
      G = 3;
      G0 = 18;
      G1 = 10;
      G2 = 5;
      G3 = 6;
      G4 = 3;
      G5 = 39;
      H = 4;
      H0 = 19;
      H1 = 11;
      H2 = 6;
      H3 = 7;
      H4 = 4;
      H5 = 40;
      I = 5;
      I0 = 20;
      I1 = 12;
      I2 = 7;
      I3 = 8;
      I4 = 5;
      I5 = 41;
      J = 6;
      J0 = 21;
      // The capital 1-suffix run goes from A1 = 4 up to I1 = 12, then jumps to J1 = 15 and K1 =
      // 16, so 13 and 14 are not used by it. The lowercase d1 to j1 run separately from 0 to 6.
      J1 = 15;
      J2 = 8;
      J3 = 9;
      J4 = 6;
      J5 = 42;
      K0 = 22;
      K1 = 16;
      K4 = 7;
      K5 = 43;
      L0 = 23;
      L2 = 0;
      L4 = 8;
      L5 = 44;
      M = 0;
      M0 = 24;
      M4 = 9;
      M5 = 45;
      N = 1;
      N0 = 25;
      N4 = 10;
      N5 = 46;
      O = 2;
      O0 = 26;
      O1 = 0;
      // O4 = 12 and P4 = 14 skip 11 and 13 in the capital 4-suffix run that goes from D4 = 0 to N4
      // = 10. The lowercase d4 to z4 run from 0 to 22 with no such gap.
      O4 = 12;
      O5 = 47;
      P = 3;
      P0 = 27;
      P1 = 1;
      P2 = 4;
      P3 = 1;
      P4 = 14;
      P5 = 48;
      Q = 4;
      Q0 = 28;
      Q5 = 49;
      R = 5;
      R0 = 29;
      R4 = 0;
      R5 = 50;
      S = 6;
      S0 = 30;
      S5 = 51;
      T = 7;
      T0 = 31;
      T1 = 0;
      T4 = 0;
      // T5 = 54 follows S5 = 51, and no scalar in this block holds 52 or 53. The 5-suffix run then
      // continues without a break up to Z5 = 60.
      T5 = 54;
      U = 8;
      U0 = 32;
      U1 = 1;
      U4 = 1;
      U5 = 55;
      V = 9;
      V0 = 33;
      V1 = 2;
      V4 = 2;
      V5 = 56;
      W = 10;
      W0 = 34;
      W5 = 57;
      X = 11;
      X0 = 35;
      X5 = 58;
      Y0 = 36;
      Y5 = 59;
      Z0 = 38;
      Z5 = 60;
      a0 = 1;
      a1 = 39;
      // a6 = 61 is the largest scalar value. An int array needs at least 62 entries for 61 to be a
      // valid position. Of the arrays below, only B (127 entries) and S4 (exactly 62) are that
      // long; indexing a shorter one with 61 throws ArrayIndexOutOfBoundsException.
      a6 = 61;
      b0 = 2;
      b1 = 40;
      c0 = 3;
      c6 = 0;
      d0 = 4;
      d1 = 0;
      d4 = 0;
      d5 = 10;
      d6 = 1;
      e0 = 5;
      e1 = 1;
      e4 = 1;
      e5 = 11;
      e6 = 2;
      f0 = 6;
      f1 = 2;
      f4 = 2;
      f5 = 12;
      g0 = 7;
      g1 = 3;
      g4 = 3;
      g5 = 13;
      h0 = 8;
      h1 = 4;
      h4 = 4;
      h5 = 14;
      i0 = 9;
      i1 = 5;
      i4 = 5;
      i5 = 15;
      j0 = 10;
      j1 = 6;
      j3 = 0;
      j4 = 6;
      j5 = 16;
      k0 = 11;
      k2 = 3;
      k3 = 1;
      k4 = 7;
      k5 = 17;
      l = 0;
      l2 = 4;
      l3 = 2;
      l4 = 8;
      l5 = 18;
      m = 1;
      m2 = 5;
      m4 = 9;
      m5 = 19;
      n = 2;
      n2 = 6;
      n4 = 10;
      n5 = 20;
      o = 3;
      o0 = 0;
      o2 = 7;
      o4 = 11;
      o5 = 21;
      p = 4;
      p0 = 1;
      p2 = 8;
      p4 = 12;
      p5 = 22;
      q = 5;
      q0 = 2;
      q2 = 9;
      q4 = 13;
      q5 = 23;
      r = 6;
      r0 = 3;
      r2 = 10;
      r4 = 14;
      r5 = 24;
      s = 7;
      s0 = 4;
      s2 = 11;
      s4 = 15;
      s5 = 25;
      t0 = 5;
      t1 = 0;
      t2 = 12;
      t4 = 16;
      t5 = 26;
      u0 = 6;
      u1 = 1;
      u2 = 13;
      u4 = 17;
      u5 = 27;
      v = 0;
      v0 = 7;
      v2 = 14;
      v4 = 18;
      v5 = 28;
      w = 1;
      w0 = 8;
      w1 = 0;
      w2 = 15;
      w4 = 19;
      w5 = 29;
      x0 = 9;
      x1 = 1;
      x2 = 16;
      x3 = 0;
      x4 = 20;
      x5 = 30;
      y0 = 10;
      y1 = 2;
      // y2 = 19 follows x2 = 16, which leaves out 17 and 18 from the lowercase 2-suffix run that
      // starts at k2 = 3 and ends at z2 = 20.
      y2 = 19;
      y4 = 21;
      y5 = 31;
      z0 = 11;
      z1 = 3;
      z2 = 20;
      z4 = 22;
      z5 = 32;
      // This is the first array assignment. Every array built in this block lists its values in
      // strictly ascending order with no repeats within it, so in mixed arrays the eight-digit
      // values all come before the ten-digit ones. Adding a value while keeping that order shifts
      // the position of every later entry by one. a holds 29 values.
      a = new int[]{2130968639, 2130968646, 2130968647, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
            2130968819, 2130968859, 2130968879, 2130968880, 2130968905, 2130969004, 2130969010, 2130969016,
            2130969017, 2130969021, 2130969033, 2130969049, 2130969165, 2130969263, 2130969331, 2130969338,
            2130969339, 2130969431, 2130969434, 2130969521, 2130969531};
      // Single-entry arrays such as b and c hold values that also appear elsewhere: b's value
      // opens a2 and p1, and c's value opens m0.
      b = new int[]{16842931};
      c = new int[]{16843071};
      // d has length zero. A loop over it runs no iterations, and any index, even 0, throws
      // ArrayIndexOutOfBoundsException.
      d = new int[0];
      e = new int[]{2130968639, 2130968646, 2130968765, 2130969004, 2130969434, 2130969531};
      f = new int[]{2130968933, 2130969034};
      g = new int[]{16842994, 2130968693, 2130968694, 2130969153, 2130969154, 2130969259, 2130969391, 2130969393};
      // h and X3 below hold the same six values in the same order, but they are two separate
      // arrays.
      h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      // i ends with the same value that opens j, and that value is also the only entry of Y3.
      i = new int[]{16842960, 16843161};
      j = new int[]{16843161, 16843849, 16843850, 16843851};
      k = new int[]{16842964, 16843919, 16844096, 2130968905, 2130968934, 2130969144, 2130969145, 2130969425};
      t = new int[]{2130969419, 2130969420, 2130969422, 2130969423};
      u = new int[]{2130969142, 2130969143};
      x = new int[]{16843033, 2130969406, 2130969519, 2130969520};
      y = new int[]{16843074, 2130969516, 2130969517, 2130969518};
      z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      A = new int[]{16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968888, 2130968889,
            2130968890, 2130968891, 2130968893, 2130968894, 2130968895, 2130968896, 2130968908, 2130968956,
            2130968982, 2130968991, 2130969073, 2130969147, 2130969474, 2130969502};
      // B is the longest array, with 127 entries, so positions 0 to 126 are valid. Its first two
      // entries are eight-digit values and the remaining 125 are ten-digit values, in ascending
      // order like every array here.
      B = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968632,
            2130968669, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968696, 2130968697,
            2130968720, 2130968727, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776,
            2130968777, 2130968784, 2130968785, 2130968792, 2130968827, 2130968876, 2130968877, 2130968878,
            2130968881, 2130968883, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130969016,
            2130969032, 2130969149, 2130969150, 2130969151, 2130969152, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969286, 2130969287,
            2130969288, 2130969329, 2130969332, 2130969343, 2130969345, 2130969346, 2130969347, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969403, 2130969404, 2130969441, 2130969485, 2130969487,
            2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969497, 2130969498,
            2130969533, 2130969534, 2130969535, 2130969536, 2130969585, 2130969616, 2130969617, 2130969618,
            2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625};
      C = new int[]{2130968640, 2130968650, 2130968652, 2130969018, 2130969193, 2130969268, 2130969584};
      K = new int[]{2130968648, 2130968905, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969011,
            2130969280, 2130969282, 2130969283};
      L = new int[]{2130968648, 2130968905, 2130969041, 2130969044, 2130969046, 2130969047, 2130969050, 2130969062,
            2130969063, 2130969064, 2130969070, 2130969219};
      Y = new int[]{16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665,
            2130968666, 2130968667, 2130968997, 2130969372, 2130969375};
      l0 = new int[]{2130968618};
      m0 = new int[]{16843071, 16843072, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714,
            2130968820, 2130968821, 2130968822, 2130968823, 2130968824};
      n0 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968735,
            2130968736, 2130968737, 2130968738, 2130968743, 2130968744, 2130968745, 2130968747, 2130968758,
            2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968917, 2130969009,
            2130969022, 2130969026, 2130969355, 2130969372, 2130969375, 2130969388, 2130969499, 2130969503};
      c1 = new int[]{2130968722, 2130968739, 2130968740, 2130968741, 2130969371, 2130969394, 2130969395};
      k1 = new int[]{2130968768, 2130968769, 2130968825, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939,
            2130968940, 2130968941, 2130969197, 2130969362, 2130969364, 2130969426, 2130969521, 2130969522,
            2130969532};
      l1 = new int[]{2130969086, 2130969087};
      m1 = new int[]{16843173, 16843551, 16844359, 2130968619, 2130969067};
      n1 = new int[]{16843015, 2130968691, 2130968698, 2130968699};
      o1 = new int[]{2130969066, 2130969424};
      p1 = new int[]{16842931, 2130969083, 2130969084, 2130969085, 2130969130, 2130969139, 2130969140};
      q1 = new int[]{2130968629, 2130968630, 2130968653, 2130968770, 2130968892, 2130968996, 2130969402, 2130969506};
      r1 = new int[]{2130968905, 2130968942, 2130969009, 2130969388, 2130969392};
      s1 = new int[]{2130968657, 2130968658};
      v1 = new int[]{16842766, 2130968648, 2130968649, 2130968668, 2130968905, 2130968917, 2130968949, 2130968950,
            2130969009, 2130969019, 2130969196, 2130969337, 2130969355, 2130969372, 2130969375, 2130969388,
            2130969580};
      // L1's only value is also the first entry of s1, which holds that value and the next larger
      // integer.
      L1 = new int[]{2130968657};
      N1 = new int[]{2130969058, 2130969148};
      Q1 = new int[]{2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989};
      R1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968981, 2130968990, 2130968991, 2130968992,
            2130969570};
      S1 = new int[]{16843017, 16843264, 2130968993};
      W1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
      X1 = new int[]{16843173, 16844052};
      // Y1 repeats the last three entries of K in the same order, as its own array of length 3.
      Y1 = new int[]{2130969280, 2130969282, 2130969283};
      Z1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968880, 2130968882, 2130969218, 2130969387};
      a2 = new int[]{16842931, 16842996, 16842997, 16843137};
      b2 = new int[]{16843436, 16843437};
      c2 = new int[]{2130968641, 2130968642, 2130968643, 2130968644};
      d2 = new int[]{2130969170, 2130969171, 2130969172, 2130969173, 2130969174};
      e2 = new int[]{16843296};
      g2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968837,
            2130968905, 2130969021, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969355,
            2130969372, 2130969375, 2130969427, 2130969428};
      A2 = new int[]{2130968721, 2130969371, 2130969395};
      B2 = new int[]{16843277, 2130968864, 2130968865, 2130968866, 2130968867, 2130969344, 2130969626, 2130969627,
            2130969628};
      K2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969042, 2130969051, 2130969052, 2130969059,
            2130969060, 2130969064};
      V2 = new int[]{16843237, 2130968711, 2130968723, 2130968725, 2130969355, 2130969372, 2130969375, 2130969421,
            2130969427, 2130969428};
      // W2 and Z2 are built from identical literals yet are distinct objects. The single value of
      // a4 is their last entry.
      W2 = new int[]{2130968698, 2130969581};
      Z2 = new int[]{2130968698, 2130969581};
      // Both values of c3 also occur side by side in K3, g2, V2, n0, v1, Y and S4.
      c3 = new int[]{2130969372, 2130969375};
      f3 = new int[]{16844159, 2130969147};
      i3 = new int[]{16842804, 16844159, 2130969147};
      m3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      n3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968620, 2130968813,
            2130969027, 2130969028, 2130969269, 2130969385, 2130969538};
      o3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969336, 2130969429};
      p3 = new int[]{16842964, 16842973, 16843039, 2130968905, 2130969003, 2130969041, 2130969043, 2130969045,
            2130969046, 2130969047, 2130969048, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
            2130969056, 2130969057, 2130969061, 2130969064, 2130969219};
      q3 = new int[]{16843126, 16843465, 2130969277};
      r3 = new int[]{2130969418};
      s3 = new int[]{2130969583};
      t3 = new int[]{2130969279, 2130969285};
      u3 = new int[]{16842948, 16842987, 16842993, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
            2130969082, 2130969353, 2130969401, 2130969407};
      v3 = new int[]{2130969035};
      w3 = new int[]{2130968664};
      y3 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968758, 2130968805, 2130968870, 2130968999,
            2130969029, 2130969079, 2130969340, 2130969341, 2130969365, 2130969366, 2130969430, 2130969438,
            2130969587};
      z3 = new int[]{2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968838, 2130968839, 2130968840,
            2130968841, 2130968842};
      // K3 equals the last four entries of g2, in the same order, held in a separate array.
      K3 = new int[]{2130969372, 2130969375, 2130969427, 2130969428};
      L3 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969001, 2130969002, 2130969068, 2130969069,
            2130969507, 2130969508, 2130969509, 2130969513, 2130969514, 2130969515, 2130969543, 2130969544,
            2130969545, 2130969546};
      M3 = new int[]{2130969398, 2130969399, 2130969400};
      N3 = new int[]{16843039, 2130968611, 2130968624, 2130968645, 2130968648, 2130968649, 2130968905, 2130969191};
      W3 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969331};
      // Same six values as h, in the same order; each field refers to its own array.
      X3 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      Y3 = new int[]{16843161};
      Z3 = new int[]{16843044, 16843045, 16843074, 2130969390, 2130969405, 2130969439, 2130969440, 2130969442,
            2130969510, 2130969511, 2130969512, 2130969542, 2130969547, 2130969548};
      a4 = new int[]{2130969581};
      b4 = new int[]{16842754, 16842994, 16843087};
      // The 25 values of c4 form a run of consecutive integers, except that the integer between
      // 2130969464 and 2130969466 is left out.
      c4 = new int[]{2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450,
            2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458,
            2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969466, 2130969467,
            2130969468};
      C4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968982, 2130968991, 2130969474, 2130969502};
      Q4 = new int[]{2130969500};
      // S4 has exactly 62 entries, positions 0 to 61, so its length is one more than the largest
      // scalar value, a6 = 61. Its first three entries are eight-digit values.
      S4 = new int[]{16842766, 16842906, 16843088, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968844, 2130968845,
            2130968846, 2130968847, 2130968848, 2130968849, 2130968909, 2130968910, 2130968911, 2130968912,
            2130968913, 2130968914, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
            2130968925, 2130969005, 2130969006, 2130969007, 2130969008, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969320, 2130969321,
            2130969322, 2130969333, 2130969334, 2130969335, 2130969372, 2130969375, 2130969413, 2130969414,
            2130969415, 2130969416, 2130969417, 2130969435, 2130969436, 2130969437};
      b6 = new int[]{16842804, 2130968915, 2130968916};
      f6 = new int[]{16842927, 16843072, 2130968692, 2130968766, 2130968767, 2130968814, 2130968815, 2130968816,
            2130968817, 2130968818, 2130968819, 2130969165, 2130969166, 2130969192, 2130969219, 2130969261,
            2130969262, 2130969331, 2130969431, 2130969432, 2130969433, 2130969521, 2130969523, 2130969524,
            2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530};
      g6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648};
      h6 = new int[]{16842752, 16842970, 2130969281, 2130969284, 2130969504};
      i6 = new int[]{16842964, 2130968648, 2130968649};
      j6 = new int[]{16842948};
      // This is the last assignment. Once it completes, class initialization ends and every field
      // holds the only value it will ever be assigned.
      k6 = new int[]{16842960, 16842994, 16842995};
   }
}
