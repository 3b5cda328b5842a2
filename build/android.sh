#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes go to
# target/classes, test-only ones to target/test-classes) and builds the Android resources with
# Debian's aapt into target/app.apk, generating R only for the library packages.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
main=$(tr ':' '\n' < $T/aar-main.txt)
test_only=$(tr ':' '\n' < $T/aar-test.txt | grep -vxF -f <(echo "$main") || true)

unpack() { # aar, output folder for its classes
  local dir=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 10 with the API 29 framework: no android:lStar attr, no <id> tags
      grep -rl 'name="android:lStar"' "$dir/res" | xargs -r sed -i \
        's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' || true
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' || true
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  echo "$dir"
}

res=(-S src/main/res -S stubs/res)
packages=(us.zoom.videomeetings)
for aar in $main; do
  dir=$(unpack "$aar" $T/classes)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$pkg" in androidx.recyclerview|androidx.lifecycle.runtime) ;; *) packages+=("$pkg") ;; esac
  fi
done
for aar in $test_only; do unpack "$aar" $T/test-classes > /dev/null; done

extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.apk \
  --custom-package "${packages[0]}" --extra-packages "$extra" \
  --min-sdk-version 26 --target-sdk-version 34
