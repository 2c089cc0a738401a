// Android's part of the build, run by gmavenplus at generate-sources:
// 1. unpacks each AAR, puts its classes.jar on the class path and keeps its res for aapt;
// 2. writes target/AndroidManifest.xml (with <uses-sdk>), the R classes and the resource apk with aapt;
// 3. compiles src/main/java less the files named in build/excluded.txt (one path or folder/ a line).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files

def base = project.basedir
def out = new File(project.build.directory)
out.mkdirs()

// 1. AARs
def aarRes = []
def aarPackages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        dir.mkdirs()
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def to = new File(dir, e.name)
                if (e.isDirectory()) { to.mkdirs(); return }
                to.parentFile.mkdirs()
                to.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
        def res = new File(dir, 'res')
        if (res.isDirectory()) {
            res.eachFileRecurse { f ->
                if (!f.isFile() || !f.name.endsWith('.xml')) return
                def kind = f.parentFile.name
                def text = f.getText('UTF-8')
                def fixed = text
                if (kind.startsWith('values')) {
                    fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    fixed = fixed.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    fixed = fixed.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                } else if (!kind.startsWith('raw')) {
                    fixed = fixed.replace('"@id/', '"@+id/')
                }
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    a.file = jar
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        aarRes << res
        def pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        if (pkg && !aarPackages.contains(pkg)) aarPackages << pkg
    }
}

// 2. manifest, R and the resource apk
def manifest = new File(out, 'AndroidManifest.xml')
def src = new File(base, 'src/main/AndroidManifest.xml').getText('UTF-8')
manifest.setText(src.replaceFirst(/(<manifest[^>]*>)/,
        '$1\n    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34" />'), 'UTF-8')
def rDir = new File(out, 'generated-sources/r')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '-F', new File(out, 'resources.ap_').path,
           '-S', new File(base, 'src/main/res').path]
aarRes.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
// the app's own modules that read their resources through an R of their own package
aarPackages += ['com.syrenor.mactivepro.libcommon', 'com.example.basic', 'com.pelmebex.shortplay', 'com.brinotor.smlibrary']
cmd += ['--extra-packages', aarPackages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
project.addCompileSourceRoot(rDir.path)

// 3. the build list: src/main/java less build/excluded.txt (less -Dbuild.include prefixes)
def javaRoot = new File(base, 'src/main/java')
def tried = (session.userProperties['build.include'] ?: project.properties['build.include'] ?: '').split(',')*.trim().findAll { it }
def excluded = new File(base, 'build/excluded.txt').readLines('UTF-8')*.trim().findAll { it && !it.startsWith('#') }
def exactOut = excluded.findAll { !it.endsWith('/') } as Set
def dirsOut = excluded.findAll { it.endsWith('/') }
def tree = new File(out, 'included-src')
tree.deleteDir()
javaRoot.eachFileRecurse { f ->
    if (!f.isFile() || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
    def rel = javaRoot.toPath().relativize(f.toPath()).toString()
    def inTried = tried.any { rel.startsWith(it) }
    if (!inTried && (exactOut.contains(rel) || dirsOut.any { rel.startsWith(it) })) return
    def link = new File(tree, rel)
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath())
}
project.compileSourceRoots.remove(javaRoot.path)
project.addCompileSourceRoot(tree.path)
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) {
    project.addCompileSourceRoot(stubs.path)
    def data = new org.apache.maven.model.Resource()    // the data files the stand-ins read (the map's places)
    data.directory = stubs.path
    data.includes = ['com/**/*.json']
    project.addResource(data)
}
