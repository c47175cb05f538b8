#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks each AAR in target/aars (classes.jar, libs/*.jar) into target/classes.
2. Adapts the app's and every AAR's res/ for Debian's aapt (into target/res), then has aapt build
   target/resources.ap_ (with the app's and the AARs' assets) and the R classes: the app's R (com.zenvozo), and for every other package
   the code or an AAR reads R from, a small R whose nested classes extend the app's.
3. Stages the sources into target/stage: src/main/java less out-of-build.txt, stubs/, and R.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zenvozo"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
SKIP_QUALIFIER = re.compile(r"-v3\d$")


def aars():
    d = os.path.join(T, "aars")
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar"))


def unpack_classes():
    """Unpacks the AARs' classes once into target/aar-classes, then lays target/classes anew from
    them each build, so no class of a file since left out of the build stays behind."""
    unpacked = os.path.join(T, "aar-classes")
    stamp = os.path.join(T, "aars.unpacked")
    if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(a) for a in aars())):
        if os.path.exists(unpacked):
            shutil.rmtree(unpacked)
        unpack_into(unpacked)
        open(stamp, "w").close()
    classes = os.path.join(T, "classes")
    if os.path.exists(classes):
        shutil.rmtree(classes)
    shutil.copytree(unpacked, classes)


def unpack_into(classes):
    for aar in aars():
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    tmp = os.path.join(T, "tmp.jar")
                    with open(tmp, "wb") as f:
                        f.write(z.read(name))
                    with zipfile.ZipFile(tmp) as j:
                        for e in j.namelist():
                            if e.endswith(".class") and not e.startswith("META-INF/"):
                                j.extract(e, classes)
                            elif e.startswith("META-INF/") and e.endswith(".kotlin_module"):
                                # Kotlin finds top-level functions through these; keep one per jar
                                target = os.path.join(classes, "META-INF", os.path.basename(aar)[:-4] + "-"
                                                      + os.path.basename(name)[:-4] + "-" + os.path.basename(e))
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, "wb") as f:
                                    f.write(j.read(e))
                    os.remove(tmp)


def adapt_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>([^<]*)</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r"(<declare-styleable name=\"ColorStateListItem\">.*?)<attr name=\"android:lStar\"\s*/>",
                  r"\1", text, flags=re.S)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text) if macros else text


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                if f.endswith(".xml"):
                    t = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", t):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def adapt_res(src, dst, ids):
    if os.path.exists(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    macros = collect_macros(src)
    for folder in sorted(os.listdir(src)):
        if SKIP_QUALIFIER.search(folder) or not os.path.isdir(os.path.join(src, folder)):
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = adapt_values(text, macros) if folder.startswith("values") else inline_macros(text, macros)
            ids.update(re.findall(r"@(?:\+)?id/([\w.]+)", text))
            open(d, "w", encoding="utf-8").write(text)


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8", "replace"))
        return m.group(1) if m else None


def build_resources():
    ids, res_dirs, packages = set(), [], set()
    app_res = os.path.join(ROOT, "src/main/res")
    adapt_res(app_res, os.path.join(T, "res/app"), ids)
    res_dirs.append(os.path.join(T, "res/app"))
    # The AARs' assets (e.g. the phone-number metadata of libphonenumber-android) merge with the app's.
    merged_assets = os.path.join(T, "assets")
    if os.path.exists(merged_assets):
        shutil.rmtree(merged_assets)
    for aar in aars():
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar-res", name)
        if os.path.exists(out):
            shutil.rmtree(out)
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if e.startswith("res/"):
                    z.extract(e, out)
                elif e.startswith("assets/") and not e.endswith("/"):
                    z.extract(e, T)
        pkg = manifest_package(aar)
        if pkg:
            packages.add(pkg)
        if os.path.isdir(os.path.join(out, "res")):
            adapt_res(os.path.join(out, "res"), os.path.join(T, "res", name), ids)
            if os.listdir(os.path.join(T, "res", name)):
                res_dirs.append(os.path.join(T, "res", name))
    id_res = os.path.join(T, "res/ids/values")
    os.makedirs(id_res, exist_ok=True)
    with open(os.path.join(id_res, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
    res_dirs.append(os.path.dirname(id_res))
    gen = os.path.join(T, "generated-r")
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"),
           "-J", gen, "--auto-add-overlay"]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        shutil.copytree(assets, merged_assets, dirs_exist_ok=True)
    if os.path.isdir(merged_assets):
        cmd += ["-A", merged_assets]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    r = open(r_path, encoding="utf-8").read()
    r = r.replace("public static final class", "public static class")
    r = re.sub(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);",
               r"public static final int ColorStateListItem_lStar = \1;\n"
               r"        public static final int ColorStateListItem_android_lStar = \1;", r)
    open(r_path, "w", encoding="utf-8").write(r)
    kinds = re.findall(r"public static class (\w+)", r)
    packages |= code_r_packages()
    packages.discard(APP_PACKAGE)
    for pkg in sorted(packages):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    return gen


def code_r_packages():
    """Packages whose R the sources import, or hold a generated R copy in the first commit."""
    pkgs = set()
    src = os.path.join(ROOT, "src/main/java")
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f == "R.java" or (f.startswith("R$") and f.endswith(".java")):
                pkgs.add(os.path.relpath(dirpath, src).replace(os.sep, "."))
            elif f.endswith((".kt", ".java")):
                for m in re.finditer(r"^import\s+([\w.]+)\.R\s*;?$",
                                     open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read(), re.M):
                    pkgs.add(m.group(1))
    return pkgs


def out_of_build():
    path = os.path.join(ROOT, "out-of-build.txt")
    if not os.path.exists(path):
        return set()
    return {l.split("#")[0].strip() for l in open(path, encoding="utf-8") if l.strip() and not l.startswith("#")}


def stage(gen):
    dst = os.path.join(T, "stage")
    if os.path.exists(dst):
        shutil.rmtree(dst)
    skip = out_of_build()
    src = os.path.join(ROOT, "src/main/java")
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel not in skip and f.endswith((".kt", ".java")):
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                os.link(os.path.join(dirpath, f), os.path.join(dst, rel))
    for extra in (os.path.join(ROOT, "stubs"), gen):
        if os.path.isdir(extra):
            shutil.copytree(extra, dst, dirs_exist_ok=True, copy_function=os.link)


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def copy_unresolvable(local_repo):
    """Intercom's POMs import a BOM that the registry lacks: its AARs are fetched without their
    dependencies (dependency:get 2.8 with transitive=false reads no descriptor), then copied in."""
    # intercom-sdk-ui and nexus-client-android: Intercom.initialize needs them at run time.
    for artifact, version in (("intercom-sdk", "17.4.7"), ("intercom-sdk-base", "17.4.7"),
                              ("intercom-sdk-ui", "17.4.7"), ("nexus-client-android", "6.4.0")):
        name = f"{artifact}-{version}.aar"
        if not os.path.exists(os.path.join(local_repo, "io/intercom/android", artifact, version, name)):
            subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:2.8:get",
                            f"-Dartifact=io.intercom.android:{artifact}:{version}:aar", "-Dtransitive=false"],
                           check=True, cwd="/tmp")
        shutil.copyfile(os.path.join(local_repo, "io/intercom/android", artifact, version, name),
                        os.path.join(T, "aars", "io.intercom.android." + name))


if __name__ == "__main__":
    copy_unresolvable(sys.argv[1])
    unpack_classes()
    stage(build_resources())
    test_config()
