#!/usr/bin/env bash
# Unpacks the AARs into the class folders and compiles the resources with Debian's aapt (see README).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$base/src/main/res")
pkgs=()
for scope in main test; do
  [ "$scope" = main ] && classes="$target/classes" || classes="$target/test-classes"
  mkdir -p "$classes"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
      done
    fi
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets="$target/assets"
rm -rf "$assets" && mkdir -p "$assets"
for a in "$base/src/main/assets" "$base/stubs/assets"; do [ -d "$a" ] && cp -r "$a"/. "$assets"/; done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$assets" \
  ${extra:+--extra-packages "$extra"} -J "$target/generated-sources/r" -F "$target/resources.ap_"
# Library R classes: aapt writes a full copy of the app's R into each; let them extend the app's R instead.
gen="$target/generated-sources/r"
sed -i 's/public static final class/public static class/' "$gen/com/galvarix/mbitmaster/R.java"
for pkg in "${pkgs[@]}"; do
  [ "$pkg" = com.galvarix.mbitmaster ] && continue
  f="$gen/${pkg//.//}/R.java"
  {
    echo "package $pkg;"
    echo "public final class R {"
    grep -o 'public static class [a-z_]*' "$gen/com/galvarix/mbitmaster/R.java" | awk '{print "  public static final class " $4 " extends com.galvarix.mbitmaster.R." $4 " {}"}'
    echo "}"
  } > "$f"
done
