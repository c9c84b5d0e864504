package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import haxe.format.JsonParser;
import haxe.lang.Runtime;
import shared.Shared;

/**
 * The console host as tests drive it: the same lines, the same requests, with what the game hands
 * back kept instead of printed.
 */
public class TestHost extends ConsoleHost {
    public final List<String> printed = new ArrayList<>();
    public final Shared shared;

    public TestHost(String locale) {
        this.locale = locale;
        try {
            this.serverStruct = serverStruct(locale);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.shared = new Shared(this);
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

    public static String code(Object result) {
        return Runtime.toString(Runtime.getField(Runtime.getField(result, "modelResult", true), "code", true));
    }

    @Override
    void print(String line) {
        printed.add(line);
    }
}
