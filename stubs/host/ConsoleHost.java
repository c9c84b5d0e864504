// Stand-in for the game's host: the voice platform that creates shared.Shared and sends it one
// request per user turn, and the game's server behind it (which supplies the battle words). It
// is not rebuilt: this console host only lets the game run. It reads one request per line (an
// intent name with optional JSON parameters, or free text), prints every NativeApi call it
// receives, keeps the storage and the contexts between requests, and supplies the conversation
// id, the locale, the time and the word lists (stubs/host/words_<locale>.txt). A purchase
// (actions.iap.buy) reaches the game only when the billing stand-in has it paid.
//
// Start: java host.ConsoleHost [--locale ru|en] [--conversation ID] [--storage FILE]
// Lines: "main.welcome", "map.select_level {\"level\": 1}", "help me", and the host commands
// ":wait SECONDS" (moves the clock on) and ":conversation ID" (another device takes over).
package host;

import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.lang.Runtime;
import haxe.lang.HxObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shared.Shared;
import shared.base.NativeApi;
import shared.project.utils.WordUtils;

public class ConsoleHost extends HxObject implements NativeApi {
    private static final Pattern INTENT = Pattern.compile("([a-z_0-9]+(?:\\.[a-z_0-9]+)+)\\s*(\\{.*\\})?");

    final Map<String, String> contexts = new LinkedHashMap<>();
    final Billing billing = new Billing();
    String storage;
    String locale = "ru";
    String conversationId = "console";
    long clockOffset;
    Path storageFile;
    String serverStruct;

    public static void main(String[] args) throws IOException {
        ConsoleHost host = new ConsoleHost();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--locale": host.locale = args[i + 1]; break;
                case "--conversation": host.conversationId = args[i + 1]; break;
                case "--storage": host.storageFile = Paths.get(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (host.storageFile != null && Files.exists(host.storageFile)) {
            host.storage = new String(Files.readAllBytes(host.storageFile), StandardCharsets.UTF_8);
        }
        host.serverStruct = serverStruct(host.locale);
        Shared shared = new Shared(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("console host: locale " + host.locale + ", conversation " + host.conversationId + "; one request per line");
        for (String line; (line = in.readLine()) != null;) {
            host.handle(shared, line.trim());
        }
    }

    /** One line typed at the console: a host command, or a request sent to the game. */
    void handle(Shared shared, String line) {
        if (line.startsWith(":wait ")) {
            clockOffset += Long.parseLong(line.substring(6).trim());
        } else if (line.startsWith(":conversation ")) {
            conversationId = line.substring(14).trim();
        } else if (!line.isEmpty()) {
            // The platform reports a purchase to the game only when its billing has it paid.
            Matcher m = INTENT.matcher(line);
            if (m.matches() && m.group(1).equals("actions.iap.buy")) {
                Object iapKey = m.group(2) == null ? null : Runtime.getField(new JsonParser(m.group(2)).doParse(), "iapKey", true);
                if (!billing.isPaid(Runtime.toString(iapKey))) {
                    print("< billing: " + iapKey + " is not paid");
                    return;
                }
            }
            print("< result: " + shared.request(request(line)));
        }
    }

    /** The request JSON for one line: an intent with its parameters, or the user's text. */
    String request(String line) {
        StringBuilder contextList = new StringBuilder("[");
        for (Map.Entry<String, String> c : contexts.entrySet()) {
            contextList.append(contextList.length() > 1 ? "," : "").append(c.getValue());
        }
        Matcher m = INTENT.matcher(line);
        String input = m.matches()
            ? "\"intent\":" + quote(m.group(1)) + ",\"params\":" + (m.group(2) == null ? "null" : m.group(2))
            : "\"text\":" + quote(line);
        return "{\"storage\":" + (storage == null ? "null" : quote(storage))
            + ",\"contexts\":" + contextList + "]"
            + ",\"conversationId\":" + quote(conversationId)
            + ",\"locale\":" + quote(locale)
            + ",\"time\":" + (now() + clockOffset)
            + ",\"serverStruct\":" + serverStruct
            + "," + input + "}";
    }

    /** This machine's clock, in seconds. */
    long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The game server's word data: every word of the list is a word that exists
     * (battleWords.words, with its letters' power), and the long ones are the levels' base words.
     */
    static String serverStruct(String locale) throws IOException {
        List<String> words = Files.readAllLines(Paths.get("stubs/host/words_" + locale + ".txt"), StandardCharsets.UTF_8);
        StringBuilder battleWords = new StringBuilder();
        StringBuilder baseWords = new StringBuilder();
        for (String w : words) {
            w = w.trim().toLowerCase();
            if (w.isEmpty() || w.startsWith("#")) {
                continue;
            }
            battleWords.append(battleWords.length() > 0 ? "," : "").append(quote(w)).append(":{\"id\":").append(quote(w))
                .append(",\"length\":").append(w.length()).append(",\"power\":").append(WordUtils.wordCountPower(w)).append('}');
            if (w.length() >= 8) {
                baseWords.append(baseWords.length() > 0 ? "," : "").append(quote(w));
            }
        }
        return "{\"battleWords\":{\"words\":{" + battleWords + "}},\"levelAvailableWords\":[" + baseWords + "]}";
    }

    static String quote(String s) {
        return JsonPrinter.print(s, null, null);
    }

    /** Shows what the game hands to the host. */
    void print(String line) {
        System.out.println(line);
    }

    @Override
    public void saveStorage(String json) {
        storage = json;
        print("< saveStorage: " + json);
        if (storageFile != null) {
            try {
                Files.write(storageFile, json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void contextSet(String name, int lifespan, Object parameters) {
        print("< contextSet: " + name + " " + lifespan + " " + JsonPrinter.print(parameters, null, null));
        if (lifespan <= 0) {
            contexts.remove(name);
        } else {
            contexts.put(name, "{\"name\":" + quote(name) + ",\"lifespan\":" + lifespan + ",\"parameters\":" + JsonPrinter.print(parameters, null, null) + "}");
        }
    }

    @Override
    public void convAsk(String html) {
        print("< convAsk: " + html);
    }

    @Override
    public void convAskHtmlResponse(String html) {
        print("< convAskHtmlResponse: " + html);
    }

    @Override
    public void flushDone() {
        print("< flushDone");
    }

    @Override
    public void convExit() {
        print("< convExit");
    }
}
