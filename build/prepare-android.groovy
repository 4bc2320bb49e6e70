// Runs in the initialize phase (gmavenplus): puts the Android libraries (AARs) on the class path,
// builds the resource table with Debian's aapt, and lays out the sources that compile today.
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def android = new File(target, 'android')
def aars = new File(android, 'aars')
def libRes = new File(android, 'res')
def rDir = new File(target, 'generated-sources/r')

// 1. Sources: src/main/java less the pom's exclusion list, as links under target/hr-src.
def srcRoot = new File(base, 'src/main/java')
def hrSrc = new File(target, 'hr-src')
hrSrc.deleteDir()
def globs = (project.properties['hr.excludes'] ?: '').split(/\s+/).findAll { it }
def fs = java.nio.file.FileSystems.default
def matchers = globs.collect { fs.getPathMatcher('glob:' + it) }
def prefix = srcRoot.toPath().resolve('al/dev/hr')
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = prefix.relativize(f.toPath())
    if (f.toPath().startsWith(prefix) && matchers.any { it.matches(rel) }) return
    def link = hrSrc.toPath().resolve(srcRoot.toPath().relativize(f.toPath()))
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toPath())
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(hrSrc.path)
project.addCompileSourceRoot(rDir.path)
// The stand-ins in stubs/ serve the tests and the start command.
new File(base, 'stubs').eachDir { project.addTestCompileSourceRoot(it.path) }

// 2. AARs: unpack once; classes.jar (with libs/*.jar merged in) stands in for the .aar.
def jarHandler = project.artifacts.find { it.type == 'jar' }.artifactHandler
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}_${a.artifactId}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
        def classes = new File(dir, 'classes.jar')
        if (libs) {
            def all = new File(dir, 'classes-all.jar')
            def names = [] as Set
            new java.util.zip.ZipOutputStream(all.newOutputStream()).withCloseable { zos ->
                ([classes] + libs).findAll { it.exists() }.each { jar ->
                    new ZipFile(jar).withCloseable { zip ->
                        zip.entries().each { e ->
                            if (e.directory || !names.add(e.name)) return
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                            zos << zip.getInputStream(e)
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
        new File(dir, '.done').text = ''
    }
    def all = new File(dir, 'classes-all.jar')
    def classes = all.exists() ? all : new File(dir, 'classes.jar')
    if (!classes.exists()) {
        classes = new File(dir, 'classes-empty.jar')
        new java.util.zip.ZipOutputStream(classes.newOutputStream()).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg.find() && new File(dir, 'R.txt').exists()) packages << pkg.group(1)
    }
    def res = new File(dir, 'res')
    if (res.directory && res.listFiles()) resDirs << [key: "${a.groupId}_${a.artifactId}", dir: res]
}

// 3. Library resources, rewritten where Debian's aapt (v1, API 29) cannot read them.
def macros = [:]
resDirs.each { r ->
    r.dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
    }
}
resDirs.each { r ->
    def out = new File(libRes, r.key)
    if (new File(libRes, "${r.key}.done").exists()) return
    out.deleteDir()
    r.dir.eachDir { d ->
        def v = (d.name =~ /-v(\d+)/)
        if (v.find() && (v.group(1) as int) >= 30) return
        d.eachFile { f ->
            def o = new File(out, "${d.name}/${f.name}")
            o.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), o.toPath()); return }
            def t = f.getText('UTF-8')
            t = t.replaceAll(/(?s)<item name="android:lStar"[^>]*>.*?<\/item>/, '')
                 .replaceAll(/<attr name="android:lStar"[^>]*\/>/, '')
                 .replaceAll(/\s*android:lStar="[^"]*"/, '')
                 .replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, name -> macros[name] ?: all }
            if (d.name.startsWith('values')) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                     .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
                     .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/, '<attr name="$1"/>')
                     .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            } else {
                t = t.replace('"@id/', '"@+id/')
            }
            o.setText(t, 'UTF-8')
        }
    }
    new File(libRes, "${r.key}.done").text = ''
}

// 4. aapt: the resource table, and one R class per library package (the app's own R is committed).
rDir.deleteDir()
rDir.mkdirs()
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '--min-sdk-version', '26', '--target-sdk-version', '34',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', frameworkRes,
           '-F', "$android/resources.ap_", '-J', rDir.path, '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', new File(libRes, it.key).path] }
if (new File(base, 'src/main/assets').directory) cmd += ['-A', "$base/src/main/assets"]
cmd += ['--extra-packages', packages.unique().findAll { it != 'al.dev.hr' }.join(':')]
new File(android, 'aapt-command.txt').text = cmd.join(' ')
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")

// android:lStar (API 31) is beyond framework-res 29, so ColorStateListItem keeps only the app's
// lStar; androidx.core still reads the android_lStar index, which is given the same slot.
rDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def t = f.text
    def m = (t =~ /public static int ColorStateListItem_lStar = (\d+);/)
    if (m.find() && !t.contains('ColorStateListItem_android_lStar'))
        f.text = t.replace(m.group(0), m.group(0) + "\n        public static int ColorStateListItem_android_lStar = ${m.group(1)};")
}

// The committed R.java keeps its ids: every one must be what aapt gave, else pin it in public.xml.
def generated = new File(rDir, 'al/dev/hr/R.java')
def ids = [:]
(generated.text =~ /class (\w+) \{|int (\w+)\s*=\s*(0x[0-9a-f]+)/).each {
    if (it[1]) ids.cls = it[1] else ids["${ids.cls}.${it[2]}"] = it[3]
}
def committedCls = null
def wrong = []
new File(srcRoot, 'al/dev/hr/R.java').eachLine { line ->
    def c = (line =~ /class (\w+) \{/)
    if (c.find()) committedCls = c.group(1)
    def m = (line =~ /int (\w+) = (0x[0-9a-f]+);/)
    if (m.find() && ids["${committedCls}.${m.group(1)}"] != m.group(2))
        wrong << "${committedCls}.${m.group(1)} ${m.group(2)} (aapt: ${ids["${committedCls}.${m.group(1)}"]})"
}
if (wrong) throw new RuntimeException("R.java ids differ from aapt's; pin them in public.xml:\n" + wrong.join('\n'))
generated.delete()

// 5. Robolectric reads the manifest and the resource table built here.
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
android_custom_package=al.dev.hr
""" + (new File(base, 'src/main/assets').directory ? "android_merged_assets=$base/src/main/assets\n" : '')
