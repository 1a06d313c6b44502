set -e
npm ci
mvn -q dependency:copy-dependencies
cd target
c=../node_modules/@capacitor/android/capacitor/src/main
mkdir -p gen
for a in dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    [ ! -d $d/res ] || res="$res -S $d/res" pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
sed -i -e 's/<id name=/<item type="id" name=/' -e /android:lStar/d dependency/*/res/values/values.xml
aapt package -f -M ../src/main/AndroidManifest.xml -S $c/res $res --auto-add-overlay -A $c/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F res.ap_ -m -J gen \
    --custom-package com.getcapacitor.android --extra-packages ${pkgs#:}
javac -encoding UTF-8 -d classes -cp "classes:dependency/*" $(find $c/java gen -name '*.java')
cd ..
mvn test
