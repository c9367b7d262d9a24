/*
 * Rewrites Android archives from androidx names back to android.support ones, using Jetifier's
 * default config run in reverse mode. Arguments come in input/output pairs, and one transform call
 * handles every pair.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Usage: java -cp JETIFIER_CP Dejetify.java in.aar out.aar [in2 out2 ...] (androidx -> android.support) */
public class Dejetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), true /* reversedMode */, false, true, false, false, null);
        Set<FileMapping> m = new HashSet<>();
        // An odd last argument has no output partner, and the i + 1 < length bound skips it.
        for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        p.transform2(m, true, false);
    }
}
