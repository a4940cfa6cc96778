#!/usr/bin/env bash
# Does what the Android Gradle plugin would do before compiling, for this Maven build:
# unpacks the AAR libraries that maven-dependency-plugin copied to target/aars, puts their classes on
# the class path, runs Debian's aapt over the app's and the libraries' resources to make R and the
# resource apk, and writes the config that tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-unpacked"

res_dirs=()
packages=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$T/aars/main/$name.aar" ] && continue
    out="$T/aar-unpacked/$name"
    if [ ! -e "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
      done
      # aapt 1 does not know two forms that newer AARs use in their values files.
      if [ -d "$out/res" ]; then
        find "$out/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
      fi
      touch "$out/.done"
    fi
    if [ "$scope" = main ] && [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
      res_dirs+=(-S "$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.safer.projectsecurity
PROPS
