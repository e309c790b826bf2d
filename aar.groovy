// Run by gmavenplus in generate-sources. Maven resolves AAR dependencies but puts none on a class path, so:
// 1. unpack each AAR (any scope) to target/aar/, rewriting the resource forms that aapt v1 (not aapt2) refuses;
// 2. point the AAR artifact at its classes.jar, typed as a jar: javac, kotlinc and surefire then see it;
// 3. aapt: app res and assets + every AAR's res -> target/app.ap_ (Robolectric loads it, see test_config.properties)
//    and R.java for the app and for every AAR package that has an R.txt; add that as a source root.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def jar = new DefaultArtifactHandler('jar')
jar.addedToClasspath = true
def resDirs = [], rPackages = []

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}.${a.artifactId}-${a.version}"), res = new File(dir, 'res')
    if (!dir.isDirectory()) {
        new ZipFile(a.file).withCloseable { z -> z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dir, e.name); f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        } }
        def xmls = [], macros = [:]
        if (res.isDirectory()) res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
        xmls.each { (it.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] } }
        xmls.each { f ->
            def t = f.getText('UTF-8')
                .replaceAll(/<id name=("[^"]+")\s*\/>/, '<item type="id" name=$1/>')      // <id/> tag
                .replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1') // re-typed android: attr
                .replaceAll(/<attr (name="android:[^"]+") format="[^"]*"/, '<attr $1')
                .replaceAll(/="@id\//, '="@+id/')                                     // forward @id/ reference
                .replaceAll(/<dimen name=("[^"]+")>([-0-9.]+%)<\/dimen>/, '<item name=$1 type="dimen" format="fraction">$2</item>')
                .replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')               // <macro>: inline it
            2.times { t = t.replaceAll(/@macro\/(\w+)/) { m -> macros[m[1]] } }
            f.write(t, 'UTF-8')
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jar
    if (res.list()) resDirs << res
    if (new File(dir, 'R.txt').size() > 0)   // the AAR has or uses resources: its classes may use its R
        rPackages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}

def apk = new File(target, 'app.ap_'), r = new File(target, 'generated-sources/r')
def inputs = [project.file, new File(project.basedir, 'src/main/AndroidManifest.xml')]
def assets = new File(project.basedir, 'src/main/assets')
['src/main/res', 'src/main/assets'].each { d -> new File(project.basedir, d).eachFileRecurse { inputs << it } }
if (!apk.exists() || !r.isDirectory() || inputs.any { it.lastModified() > apk.lastModified() }) {
    r.deleteDir(); r.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', inputs[1].path,
               '-I', project.properties['android.framework'], '-S', "${project.basedir}/src/main/res", '-A', assets.path] +
              resDirs.collectMany { ['-S', it.path] } +
              ['--extra-packages', rPackages.unique().join(':'), '-J', r.path, '-F', apk.path]
    log.info("aapt: app res + ${resDirs.size()} AAR res dirs; R.java for the app and ${rPackages.unique().size()} AAR packages")
    log.debug(cmd.join(' '))
    def p = cmd.execute(); p.waitForProcessOutput(System.out, System.err)
    if (p.exitValue() != 0) { apk.delete(); throw new RuntimeException("aapt failed: ${cmd.join(' ')}") }
}
project.addCompileSourceRoot(r.path)
// stubs/: the stand-ins for libraries and vendor SDKs that no registry serves (see README)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
