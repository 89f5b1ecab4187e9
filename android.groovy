// Build step run by gmavenplus in the initialize phase (see pom.xml). Maven can't put an AAR on
// a class path, so this script: unpacks each AAR dependency, points the artifact at its
// classes.jar, merges the libraries' manifests into the app's, runs Debian's aapt to make R.java
// and the resource apk, and writes the file through which Robolectric finds the app.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def out = new File(project.build.directory)
def pkg = 'com.alsavia.learningexcellence'
def aarDir = new File(out, 'aars')
def genDir = new File(out, 'generated-sources/r')
def mergedDir = new File(out, 'merged')
[aarDir, genDir, mergedDir].each { it.mkdirs() }

def run = { List cmd ->
    def p = cmd.execute()
    def sout = new StringBuilder(), serr = new StringBuilder()
    p.waitForProcessOutput(sout, serr)
    if (p.exitValue() != 0) throw new RuntimeException("${cmd[0]} failed:\n$sout\n$serr")
}

def libs = []   // [package, resDir, manifest]
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.setAddedToClasspath(true)
jarHandler.setExtension('jar')
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        dir.mkdirs()
        run(['unzip', '-q', '-o', a.file.path, '-d', dir.path])
        // This aapt (Android 10) rejects <id> tags and lacks android:lStar.
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.text
            def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                     .replace('<attr name="android:lStar"/>', '')
            if (n != t) f.text = n
        }
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { classes = new File(dir, 'empty.jar'); if (!classes.exists()) run(['jar', 'cf', classes.path, '-C', dir.path, 'AndroidManifest.xml']) }
    a.setFile(classes)
    a.setArtifactHandler(jarHandler)
    def manifest = new File(dir, 'AndroidManifest.xml')
    def libPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    libs << [pkg: libPkg, res: res, manifest: manifest, hasR: rtxt.exists() && rtxt.size() > 0]
}

// Merge the libraries' manifests: permissions and application components; components of the
// same name (Firebase's ComponentDiscoveryService) pool their meta-data.
def appManifest = new File(base, 'src/main/AndroidManifest.xml').text
def perms = new LinkedHashSet(), comps = new LinkedHashMap()
libs.each { l ->
    def t = l.manifest.text.replace('${applicationId}', pkg)
    (t =~ /(?s)<uses-permission\b[^>]*?\/>/).each { perms << it }
    def app = (t =~ /(?s)<application\b[^>]*?>(.*)<\/application>/)
    if (!app) return
    def body = app[0][1].replaceAll(/(?s)<!--.*?-->/, '')
    (body =~ /(?s)<(activity|service|receiver|provider|meta-data)\b((?:[^>"]|"[^"]*")*?)(\/>|>(.*?)<\/\1>)/).each { m ->
        def name = (m[2] =~ /android:name="([^"]+)"/)
        def key = m[1] + ':' + (name ? name[0][1] : m[0])
        if (!comps.containsKey(key)) comps[key] = [tag: m[1], attrs: m[2], inner: m[4] ?: '']
        else comps[key].inner += (m[4] ?: '')
    }
}
def extra = comps.values().collect { c ->
    c.inner.trim() ? "<${c.tag}${c.attrs}>${c.inner}</${c.tag}>" : "<${c.tag}${c.attrs}/>"
}.join('\n')
def merged = appManifest
    .replaceFirst(/(<application\b)/, java.util.regex.Matcher.quoteReplacement(perms.findAll { p -> !appManifest.contains((p =~ /android:name="([^"]+)"/)[0][1] + '"') }.join('\n') + '\n') + '$1')
    .replaceFirst(/<\/application>/, java.util.regex.Matcher.quoteReplacement(extra + '\n</application>'))
    .replaceAll(/\s+tools:[A-Za-z]+="[^"]*"/, '')
def mergedManifest = new File(mergedDir, 'AndroidManifest.xml')
mergedManifest.text = merged

// aapt: the app's res first so it wins.
def resApk = new File(out, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', mergedManifest.path, '-I', project.properties['frameworkRes'],
           '-S', new File(base, 'src/main/res').path]
libs.findAll { it.res.exists() }.each { cmd += ['-S', it.res.path] }
def extraPkgs = libs.findAll { it.hasR }.collect { it.pkg }.unique()
if (extraPkgs) cmd += ['--extra-packages', extraPkgs.join(':')]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-J', genDir.path, '-F', resApk.path]
run(cmd)
// core's colour-list inflater reads ColorStateListItem_android_lStar, which this aapt can't make.
genDir.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def t = f.text
    def m = (t =~ /public static final int ColorStateListItem_lStar\s*=\s*(\d+);/)
    if (m && !t.contains('ColorStateListItem_android_lStar'))
        f.text = t.replace(m[0][0], m[0][0] + "\n        public static final int ColorStateListItem_android_lStar=${m[0][1]};")
}
project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(base, 'stubs/java').path)
def backend = new File(base, 'stubs/backend')
if (backend.exists()) project.addTestCompileSourceRoot(backend.path)

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${mergedManifest.path}\nandroid_resource_apk=${resApk.path}\nandroid_custom_package=${pkg}\n"
