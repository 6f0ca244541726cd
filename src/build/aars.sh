#!/bin/bash
# Puts the classes of the AAR dependencies on the class path (target/classes, target/test-classes)
# and runs Debian's aapt over the app's res and the AARs' res: R classes and target/resources.ap_.
set -e
cd "$(dirname "$0")/../.."
framework="$1"
t=target
rm -rf $t/aar/x; mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar/x
res=(); pkgs=()
unpack() { # $1 = aar, $2 = class folder
  local d=$t/aar/x/$(basename "$1" .aar)
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' 'com/google/android/gms/auth/api/signin/GoogleSignIn*' -d "$2" > /dev/null
  done
  if [ "$2" = $t/classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in $t/aar/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
