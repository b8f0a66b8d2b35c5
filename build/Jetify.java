/*
 * Rewrites one library archive with Jetifier's default configuration, reading the first argument's
 * path and writing the second. It builds a processor from that configuration and transforms a
 * single input-to-output file mapping.
 */
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Build step: rewrites the android.support references of an AAR to AndroidX. Arguments: in, out. */
public class Jetify {
    public static void main(String[] args) {
        Processor.Companion.createProcessor3(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null)
                .transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
