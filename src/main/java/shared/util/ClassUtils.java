/*
 * Finds the canonical file a class was loaded from and tests whether a directory is an ancestor of
 * it. The class name becomes a ".class" resource path, resolved through the class's own loader,
 * and loadedFromPath walks up that file's parents.
 */
package shared.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

public class ClassUtils {

    public static boolean loadedFromPath(File home, Class clazz) throws URISyntaxException, IOException {
        File homeCannPath = home.getCanonicalFile();
        boolean match = false;
        File clazzCanPath = getCannonicalFile(clazz);

        // Starts at the class file's parent; e.g. home /app matches class file /app/lib/x/Y.class
        // at /app.
        for (File p = clazzCanPath.getParentFile(); null != p; p = p.getParentFile()) {
            if (p.equals(homeCannPath)) {
                match = true;
                break;
            }
        }
        return match;
    }

    public static File getCannonicalFile(Class clazz) throws URISyntaxException, IOException {
        return getFile(clazz.getClassLoader(), clazz.getName());
    }

    public static File getCannonicalFile(String clazzName) throws IOException, URISyntaxException, ClassNotFoundException {
        return getCannonicalFile(Class.forName(clazzName));
    }

    private static File getFile(ClassLoader loader, String clazzName) throws URISyntaxException, IOException {
        // E.g. a.b.C becomes a/b/C.class.
        String resourcePath = clazzName.replace('.', '/') + ".class";
        URL url = loader.getResource(resourcePath);
        return new File(url.toURI()).getCanonicalFile();
    }
}
