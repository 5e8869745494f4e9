#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every AAR file into target/aar-files/main (compile+runtime scope) and
# target/aar-files/all (every scope). It:
#  0. unpacks each AAR into target/aars/<name>/ (main) or target/test-aars/<name>/ (test-only);
#  1. puts each main AAR's classes.jar (+ libs/*.jar) into target/classes,
#     and test-only AARs' classes into target/test-classes;
#  2. runs aapt (v1) over app res + all AAR res -> target/generated-sources/r/**/R.java
#     (app package + every library package) and target/resources.ap_ (resource apk);
#  3. writes the Robolectric build-system config target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE="$(cd "$(dirname "$0")" && pwd)"
T="$BASE/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unjar() { (cd "$2" && jar xf "$1") }   # jar from the JDK: no unzip needed

rm -rf "$T/aars" "$T/test-aars"; mkdir -p "$T/aars" "$T/test-aars"
for f in "$T"/aar-files/main/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$T/aars/$n"; unjar "$f" "$T/aars/$n"
done
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); [ -f "$T/aar-files/main/$n.aar" ] && continue
  mkdir -p "$T/test-aars/$n"; unjar "$f" "$T/test-aars/$n"
done

# framework-res.apk is API 29: resource dirs qualified for API 30+ (e.g. values-v31 with
# @android:color/system_*) cannot link; drop them (those devices then get the default values).
find "$T/aars" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' | grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' | xargs -r rm -rf

# aapt v1 does not know aapt2-era syntax found in newer AARs' res/values*/*.xml:
#  <id name="x"/>                         -> <item type="id" name="x"/>
#  <attr format="float" name="android:y"/> -> <attr name="android:y"/>  (re-declared framework attr)
find "$T/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'

# aapt v1 fails on "@id/x" used before the "@+id/x" that declares it (aapt2 allows it):
# pre-declare every @+id found in AAR and app resources.
mkdir -p "$T/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$T/aars" "$BASE/src/main/res" --include='*.xml' \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/ids-res/values/ids.xml"

res_args=(-S "$T/ids-res"); pkgs=()
for d in "$T"/aars/*/; do
  d="${d%/}"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for d in "$T"/test-aars/*/; do
  d="${d%/}"
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$T/test-classes"; done
done
# META-INF from AAR class jars is not needed and can clash
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

extra=$(IFS=:; echo "${pkgs[*]:-}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.talbenor.freeco
PROPS
echo "build-res: ${#res_args[@]} res args, packages: $extra"
