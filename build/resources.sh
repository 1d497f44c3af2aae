#!/usr/bin/env bash
# Build step (maven-antrun-plugin, generate-sources): jetifies the support-library AARs that
# maven-dependency-plugin copied to target/aars, unpacks every AAR and puts its classes into
# target/classes (the androidx.test AARs' into target/test-classes), then makes R for the app
# and each library package, and target/resources.ap_, with Debian's aapt.
# Argument: the jetifier's classpath.
set -euo pipefail
jetifier_classpath=$1
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/jetified" "$out/generated-sources/r" "$out/classes"

pairs=()
for aar in "$out"/aars/com.afollestad.*.aar "$out"/aars/me.zhanghai.*.aar; do
    pairs+=("$aar" "$out/jetified/$(basename "$aar")")
done
java -cp "$jetifier_classpath" build/Jetify.java "${pairs[@]}"

# Robolectric's own AARs (androidx.test) go only on the test classpath.
for aar in "$out"/test-aars/*.aar; do
    unzip -p "$aar" classes.jar > "$out/aar/test.jar"
    unzip -q -o "$out/aar/test.jar" -d "$out/test-classes" -x 'META-INF/*'
done

res_args=()
packages=()
for aar in "$out"/aars/androidx.*.aar "$out"/jetified/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*'
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # Debian's aapt (API 29) takes <id> in values files only in its older form.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
