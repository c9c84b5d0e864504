package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.lang.Runtime;
import shared.Shared;

/**
 * The console host as tests drive it: the same lines, the same requests, with what the game hands
 * back kept instead of printed.
 */
public class TestHost extends ConsoleHost {
    public final List<String> printed = new ArrayList<>();
    public final Shared shared;
    private final long start = System.currentTimeMillis() / 1000;

    public TestHost(String locale) {
        this.locale = locale;
        try {
            this.serverStruct = serverStruct(locale);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.shared = new Shared(this);
    }

    /** The clock stands still but for ":wait", so a test's timers don't depend on how long it runs. */
    @Override
    long now() {
        return start;
    }

    /** Sends one console line; returns the request's result, or null for a host command. */
    public Object send(String line) {
        printed.clear();
        handle(shared, line);
        String result = last("< result: ");
        return result == null ? null : new JsonParser(result).doParse();
    }

    /** The last line the host printed with this prefix, without the prefix. */
    public String last(String prefix) {
        for (int i = printed.size() - 1; i >= 0; i--) {
            if (printed.get(i).startsWith(prefix)) {
                return printed.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    public String speech() {
        return last("< convAsk: ");
    }

    public Object storage() {
        return new JsonParser(storage).doParse();
    }

    /** Replaces the storage the host holds, as a saved game would. */
    public void storage(Object storage) {
        this.storage = JsonPrinter.print(storage, null, null);
    }

    /** A context the conversation holds, as the platform keeps it. */
    public void context(String name) {
        contexts.put(name, "{\"name\":\"" + name + "\",\"lifespan\":99999,\"parameters\":null}");
    }

    public Billing billing() {
        return billing;
    }

    /** The names of the result's game events ("events", name) or analytics ("analyticEvents", eventName). */
    public static List<String> names(Object result, String list, String nameField) {
        List<String> names = new ArrayList<>();
        haxe.root.Array<?> items = (haxe.root.Array<?>) Runtime.getField(result, list, true);
        for (int i = 0; i < items.length; i++) {
            names.add(Runtime.toString(Runtime.getField(items.__get(i), nameField, true)));
        }
        return names;
    }

    public static String code(Object result) {
        return Runtime.toString(Runtime.getField(Runtime.getField(result, "modelResult", true), "code", true));
    }

    @Override
    void print(String line) {
        printed.add(line);
    }
}
