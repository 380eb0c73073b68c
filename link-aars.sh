#!/usr/bin/env bash
# Opens the AARs that maven-dependency-plugin copied to target/aar: their jars go into target/classes,
# and Debian's aapt links the app's resources with theirs into R (target/r) and target/app.ap_.
set -e
cd "$(dirname "$0")/target"
res=(); packages=()
for aar in aar/*.aar; do
  dir=aar-open/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
