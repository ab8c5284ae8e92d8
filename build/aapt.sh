#!/bin/sh
# Unpacks the AARs that Maven copied, puts their classes on the class path
# and makes R (app and libraries) and target/resources.ap_ with Debian's aapt.
# Arguments: project dir, target dir, framework-res.apk
set -e
base="$1"; target="$2"; framework="$3"

unpack() { # jar, directory: unzip exit 1 (warnings) counts as success
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qqo "$1" -d "$2" || [ $? -eq 1 ]
  else
    (cd "$2" && jar xf "$1")
  fi
}

for scope in main test; do
  [ -d "$target/aar-files/$scope" ] || continue
  classes="$target/classes"; [ $scope = test ] && classes="$target/test-classes"
  for aar in "$target/aar-files/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -d "$target/aar/main/$name" ] && continue
    dir="$target/aar/$scope/$name"
    rm -rf "$dir"; unpack "$aar" "$dir"; rm -rf "$dir/jni"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unpack "$jar" "$classes"
    done
  done
done

res="-S $base/src/main/res"
packages=""
for dir in $(ls -d "$target"/aar/main/* | sort); do
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages${packages:+:}$pkg"
  fi
done
assets=""; [ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$target/generated-sources/aapt" --extra-packages "$packages" \
  -F "$target/resources.ap_" $res $assets
