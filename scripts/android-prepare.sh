#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AAR dependencies (their classes go to
# target/classes, Robolectric's androidx.test ones to target/test-aar-classes) and compiles the resources with
# Debian's aapt into the R classes (the app's and each library's) and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar gen=$target/generated-sources/r
rm -rf "$aars" "$gen" "$target/test-aar-classes"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-aar-classes"
res=() pkgs=()
for f in "$target"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d=$aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $n in androidx.*) out=$target/test-aar-classes ;; *) out=$target/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  rm -rf "$out/META-INF"
  case $n in androidx.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# The committed com.solvarex.captain.Manifest is the project's own copy.
rm -f "$gen/com/solvarex/captain/Manifest.java"
