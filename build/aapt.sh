#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources), cwd = project basedir.
# Unpacks the AARs copied by maven-dependency-plugin, puts their classes into target/classes
# (test-scope AARs into target/test-classes), links app res + all AAR res with Debian aapt v1
# into target/resources.ap_ and writes R.java for the app and every AAR package.
set -euo pipefail
T=${1:-target}; S=(); P=()
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f classes.jar AndroidManifest.xml 'res/*' -d $d 2>/dev/null || [ $? = 11 ]
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  [ -d $d/res ] || continue
  S+=(-S $d/res)
  # aapt v1 vs. AGP-era resources: <id/> tag, format= on android: attrs in styleables, forward @id refs
  find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
for f in $T/aar-test/*.aar; do
  unzip -p $f classes.jar > ${f%.aar}.jar && unzip -qo ${f%.aar}.jar -d $T/test-classes
done
P+=(com.welrovan.theme.store com.welrovan.toolboxlib com.lib.request)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
