package moblie.bikerenterz.IServiceApis;

public final class EmptyApiStub101 {}
