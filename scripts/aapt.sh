#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and runs Debian's aapt over the app's and the AARs' resources,
# making R for the app and for each library package (see README.md, "Build").
# Run by Maven (exec-maven-plugin, generate-sources) from the project's root: scripts/aapt.sh <framework-res.apk> <class path>
# AARs built on the old support library are first rewritten to AndroidX (scripts/Jetify.java).
set -euo pipefail
FRAMEWORK=$1
CLASSPATH_TOOLS=$2
JETIFY="material-calendarview"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aapt"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$T/aars-main.txt")
mapfile -t ALL < <(split "$T/aars-all.txt")

is_main() { local a; for a in "${MAIN[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()
PKGS=()
for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if is_main "$aar"; then out="$T/classes"; else out="$T/test-classes"; fi
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    src="$aar"
    if [[ " $JETIFY " == *" ${name%-*} "* ]]; then
      src="$T/aar/$name-androidx.aar"
      java -cp "$CLASSPATH_TOOLS" scripts/Jetify.java "$aar" "$src"
    fi
    unzip -q -o "$src" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    if [ -d "$dir/res" ]; then
      # aapt v1 rejects some newer resource XML: rewrite it in the form it reads
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if is_main "$aar"; then
    has_res=0
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && has_res=1 && RES_ARGS+=(-S "$dir/res")
    if [ $has_res = 1 ] || [ -s "$dir/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_"
