#!/usr/bin/env python3
"""Build step, run by Maven in generate-sources.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes.jar and libs/*.jar
   go into target/classes, so the compiler and Robolectric see them.
2. Copies each AAR's res folder to target/aar-res, rewritten into the older syntax Debian's aapt (v1)
   reads, against the API 29 framework-res.apk it has.
3. Pins the app's resources to the numbers of the given R.java (target/app-res/values/public.xml, made
   from R.java and the resources that src/main/res defines; attr and anim can't be pinned under aapt v1).
4. Runs aapt: target/resources.ap_ is the binary resource package, and target/generated-sources/r holds
   the libraries' R classes (the app keeps its own R.java).
5. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and the
   resource package are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
MAIN = os.path.join(ROOT, 'src', 'main')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = os.path.join(MAIN, 'java', 'app', 'galtarex', 'topgames', 'dailyrewards', 'R.java')
UNPINNED = {'attr', 'anim', 'styleable'}


def unpack(aar, dest, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith('/') or name.startswith('META-INF/') or name.endswith('module-info.class'):
                        continue
                    z.extract(name, classes)


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def rewrite_res(src, dest, known):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()

    def unknown(m):
        return m.group(1) not in known

    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            target = os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value)
            if d.startswith('values'):
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                              lambda m: '' if unknown(m) else m.group(0), text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: '' if unknown(m) else m.group(0), text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), text)
            open(target, 'w', encoding='utf-8').write(text)


def given_ids():
    ids, kind = {}, None
    for line in open(APP_R, encoding='utf-8'):
        m = re.match(r'\s+public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s+public static int (\w+) = (\d+);', line)
        if m and kind not in UNPINNED:
            ids.setdefault(kind, {})[m.group(1)] = int(m.group(2))
    return ids


def defined_resources(res):
    found = {}
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            text = open(os.path.join(res, d, f), encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
            if kind == 'values':
                for tag, name in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|bool|integer)\s+name="([^"]+)"', text):
                    found.setdefault('array' if tag.endswith('array') else tag, set()).add(name)
                for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                    found.setdefault('id', set()).add(name)
            else:
                found.setdefault(kind, set()).add(f.split('.')[0])
            for name in re.findall(r'"@\+id/([^"]+)"', text):
                found.setdefault('id', set()).add(name)
    return found


def public_xml(res, out):
    ids = given_ids()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for kind, names in sorted(defined_resources(res).items()):
        for name in sorted(names):
            number = ids.get(kind, {}).get(name.replace('.', '_'))
            if number is not None:
                lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
                if kind == 'id':
                    # aapt v1 numbers resources before it reads layouts, so a pinned id is declared too.
                    lines.append('    <item type="id" name="%s"/>' % name)
    lines.append('</resources>')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def newest(paths):
    times = [0]
    for p in paths:
        for d, _, files in os.walk(p):
            times += [os.path.getmtime(os.path.join(d, f)) for f in files]
        if os.path.isfile(p):
            times.append(os.path.getmtime(p))
    return max(times)


def main():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    known = None
    libs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar-unpacked', name)
        if not os.path.exists(os.path.join(dest, '.done')):
            unpack(aar, dest, classes)
            open(os.path.join(dest, '.done'), 'w').close()
        res = os.path.join(dest, 'res')
        rtxt = os.path.join(dest, 'R.txt')
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(T, 'aar-res', name)
            if not os.path.exists(out + '.done'):
                known = known or framework_attrs()
                shutil.rmtree(out, ignore_errors=True)
                rewrite_res(res, out, known)
                open(out + '.done', 'w').close()
            libs.append(out)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

    ap = os.path.join(T, 'resources.ap_')
    manifest = os.path.join(MAIN, 'AndroidManifest.xml')
    sources = [os.path.join(MAIN, 'res'), manifest, APP_R, os.path.abspath(__file__)]
    if not os.path.exists(ap) or newest(sources) > os.path.getmtime(ap):
        app_res = os.path.join(T, 'app-res')
        shutil.rmtree(app_res, ignore_errors=True)
        shutil.copytree(os.path.join(MAIN, 'res'), app_res)
        public_xml(app_res, os.path.join(app_res, 'values', 'public.xml'))
        gen = os.path.join(T, 'generated-sources', 'r')
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
               '-M', manifest, '-I', FRAMEWORK, '-F', ap, '-J', gen, '-S', app_res]
        for lib in libs:
            cmd += ['-S', lib]
        cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
        run = subprocess.run(cmd, capture_output=True, text=True)
        errors = [l for l in (run.stdout + run.stderr).splitlines() if 'nothing matches overlay' not in l]
        if run.returncode != 0:
            print('\n'.join(errors))
            sys.exit(run.returncode)
        os.remove(os.path.join(gen, 'app', 'galtarex', 'topgames', 'dailyrewards', 'R.java'))
        for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
            text = re.sub(r'/\*.*?\*/\s*', '', open(r, encoding='utf-8').read(), flags=re.S)
            m = re.search(r'public static int ColorStateListItem_lStar = (\d+);', text)
            if m and 'ColorStateListItem_android_lStar' not in text:
                text = text.replace(m.group(0), m.group(0) + ' public static int ColorStateListItem_android_lStar = %s;' % m.group(1))
            open(r, 'w', encoding='utf-8').write(text)

    config = os.path.join(classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                           % (manifest, ap, 'app.galtarex.topgames.dailyrewards'))


if __name__ == '__main__':
    main()
