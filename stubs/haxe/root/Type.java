// Stand-in for the Haxe runtime (haxe.root.Type): class inspection by Java reflection.
package haxe.root;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public final class Type {
    private Type() {
    }

    /** The names of the public static fields and methods of c. */
    public static <T> Array<String> getClassFields(Class<T> c) {
        Array<String> names = new Array<>();
        java.util.List<Member> members = new java.util.ArrayList<>(java.util.Arrays.asList(c.getFields()));
        members.addAll(java.util.Arrays.asList(c.getMethods()));
        for (Member m : members) {
            if (Modifier.isStatic(m.getModifiers()) && names.indexOf(m.getName(), null) < 0) {
                names.push(m.getName());
            }
        }
        return names;
    }
}
