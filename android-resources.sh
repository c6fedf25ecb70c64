#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath
# wrote target/aars.txt (the resolved AAR files, ':'-separated, in Maven classpath order).
#  1. unpacks every AAR; its classes.jar (+ libs/*.jar) go into target/classes, so they are on
#     the compile and the test class path without any further Maven configuration;
#  2. compiles each AAR's res/ and src/main/res with aapt2 and links them against the API-29
#     framework-res.apk into target/app.ap_, R.java for the app and an R.java for every
#     library package (into target/generated-sources/r);
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
cd "$(dirname "$0")"
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.zalberix.doorbellmizoram
T=$PWD/target
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" \
  "$T/tmp"   # java.io.tmpdir of the test JVM (see pom)

unz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11: some listed entries absent
IFS=: read -r -a aars < "$T/aars.txt" || true   # file has no trailing newline
overlays=(); declare -A symbols   # library package -> its R.txt file(s)
# Maven lists a library before its dependencies; feed aapt2 the reverse (last -R wins), app last.
for ((i = ${#aars[@]} - 1; i >= 0; i--)); do
  aar=${aars[i]}; [ -n "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  unz "$aar" -d "$d" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$jar" ] && unz "$jar" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$T/aapt/$(basename "$d").zip"
    overlays+=(-R "$T/aapt/$(basename "$d").zip")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && symbols[$pkg]+=" $d/R.txt"
  fi
done

"$AAPT2" compile --dir src/main/res -o "$T/aapt/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
ids=(); [ -f src/main/stable-ids.txt ] && ids=(--stable-ids src/main/stable-ids.txt)  # "pkg:type/name = 0x7f..."
"$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$T/generated-sources/r" --custom-package "$APP_PKG" --output-text-symbols "$T/R.txt" \
  -o "$T/app.ap_" "${assets[@]}" "${ids[@]}" "${overlays[@]}" -R "$T/aapt/app.zip"

# One R class per library package, holding only the symbols of that library's R.txt, with the
# final ids of the app (what the Android Gradle plugin does; much less to compile than
# aapt2 --extra-packages, which copies the whole app R into every package).
for pkg in "${!symbols[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) { missing++; next }
    !seen[$2 " " $3]++ { cls[$2] = cls[$2] "    public static " $1 " " $3 " = " id[$2 " " $3] ";\n" }
    END { if (missing) print "android-resources: " pkg ": " missing " R.txt symbols absent from the app (other dependency versions)" > "/dev/stderr"
          print "package " pkg ";\n\npublic final class R {"
          for (t in cls) print "  public static final class " t " {\n" cls[t] "  }"
          print "}" }' "$T/R.txt" ${symbols[$pkg]} > "$T/generated-sources/r/${pkg//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
EOF
echo "android-resources: ${#aars[@]} AARs, ${#symbols[@]} R packages -> $T/app.ap_"
