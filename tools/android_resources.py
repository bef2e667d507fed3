#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied and builds the app's resources with Debian's aapt (run by the pom).

  android_resources.py TARGET          target/aars/*.aar: classes into target/classes, res through aapt with
                                       src/main/res; R.java for the app and each library package goes to
                                       target/generated-sources/r, the resources apk to target/resources.ap_
  android_resources.py TARGET --test   target/test-aars/*.aar: classes into target/test-classes
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


# Some libraries on Maven Central (SmartRefreshLayout) are published against the old support library and rely on
# Gradle's Jetifier: their references are moved to the AndroidX classes here, as Jetifier does.
JETIFIER = [(re.compile(old.encode() + rb'(?![A-Za-z0-9_])'), new.encode()) for old, new in [
    (r'android/support/annotation/(\w+)', r'androidx/annotation/\1'),
    (r'android/support/v4/view/(NestedScrolling\w+|ViewCompat|ScrollingView)', r'androidx/core/view/\1'),
    (r'android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    (r'android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    (r'android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    (r'android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    (r'android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (r'android/support/v4/app/(Fragment|FragmentActivity|FragmentManager)', r'androidx/fragment/app/\1'),
    (r'android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat')]]
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the class file's UTF-8 constants through the JETIFIER table."""
    if b'android/support/' not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for pattern, replacement in JETIFIER:
                text = pattern.sub(replacement, text)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            size = CONSTANT_SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            index += 1 if tag in (5, 6) else 0
        index += 1
    return bytes(out + data[pos:])


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith('/') and not entry.startswith('META-INF/'):
                            path = os.path.join(out, entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            data = jar.read(entry)
                            with open(path, 'wb') as f:
                                f.write(jetify(data) if entry.endswith('.class') else data)


def rewrite(path, values):
    """aapt 1 can't read some aapt2 syntax in the libraries' resources."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = text
    if values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
    else:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def unpack_res(aar, out):
    """Returns the library's package name if it has resources, else None."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return None
        for name in res:
            folder = name.split('/')[1]
            version = re.search(r'-v(\d+)', folder)
            if version and int(version.group(1)) >= 30:
                continue
            z.extract(name, out)
    for path in glob.glob(os.path.join(out, 'res', '*', '*.xml')):
        rewrite(path, os.path.basename(os.path.dirname(path)).startswith('values'))
    return package


def sync(src, dst):
    """Copies generated sources only where they changed, so javac isn't made to recompile for nothing."""
    for root, _, files in os.walk(src):
        for name in files:
            a = os.path.join(root, name)
            b = os.path.join(dst, os.path.relpath(a, src))
            with open(a, 'rb') as f:
                data = f.read()
            if os.path.exists(b):
                with open(b, 'rb') as f:
                    if f.read() == data:
                        continue
            os.makedirs(os.path.dirname(b), exist_ok=True)
            with open(b, 'wb') as f:
                f.write(data)


def main():
    target = sys.argv[1]
    if '--test' in sys.argv:
        for aar in sorted(glob.glob(os.path.join(target, 'test-aars', '*.aar'))):
            unpack_classes(aar, os.path.join(target, 'test-classes'))
        return
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(target, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        unpack_classes(aar, classes)
        out = os.path.join(res_root, os.path.basename(aar)[:-4])
        package = unpack_res(aar, out)
        if package:
            packages.append(package)
            res_dirs += ['-S', os.path.join(out, 'res')]
    tmp = os.path.join(target, 'r-tmp')
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(tmp)
    assets = os.path.join(target, 'assets')
    os.makedirs(assets, exist_ok=True)
    aapt = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                    '-I', FRAMEWORK, '-S', 'src/main/res', *res_dirs, '-A', assets,
                    '--extra-packages', ':'.join(sorted(set(packages))),
                    '-J', tmp, '-F', os.path.join(target, 'resources.ap_')])
    if aapt.returncode:
        sys.exit('aapt failed')
    sync(tmp, os.path.join(target, 'generated-sources', 'r'))


if __name__ == '__main__':
    main()
