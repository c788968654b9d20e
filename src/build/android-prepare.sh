#!/usr/bin/env bash
# Build step (generate-sources): jetifies the support-library AARs, unpacks every AAR's classes into the
# class output folders and links the app's resources with Debian's aapt into R classes and resources.apk.
set -euo pipefail
target=$1
android=$target/android
aars=$android/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

jetify_args=()
for aar in "$android"/aar-main/mvp-*.aar "$android"/aar-main/viewstate-*.aar "$android"/aar-main/presentermanager-*.aar \
           "$android"/aar-main/utils-fragment-*.aar "$android"/aar-main/rxbinding-*.aar; do
  [ -f "$aar" ] || continue
  jetify_args+=("$aar" "$android/jetified-$(basename "$aar")")
done
java -cp "$android/jetifier-lib/*" src/build/Jetify.java "${jetify_args[@]}" >/dev/null
for ((i = 0; i < ${#jetify_args[@]}; i += 2)); do mv -f "${jetify_args[i+1]}" "${jetify_args[i]}"; done

unpack() { # aar folder, classes destination
  local name; name=$(basename "$1" .aar)
  rm -rf "$aars/$name"; mkdir -p "$aars/$name"
  unzip -qo "$1" -d "$aars/$name"
  [ -f "$aars/$name/classes.jar" ] && unzip -qo "$aars/$name/classes.jar" -x 'META-INF/*' -d "$2"
  return 0
}
res_args=(); packages=()
for aar in "$android"/aar-main/*.aar; do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  if [ -d "$aars/$name/res" ]; then res_args+=(-S "$aars/$name/res"); fi
  if [ -s "$aars/$name/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$android"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$android/resources.apk"
