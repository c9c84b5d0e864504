/*
 * Drives the castle game through TestHost request lines and checks the saved level in storage
 * after each one. Every test starts from started(), which welcomes the user and sends
 * webapp.load_done so that a level exists. The helpers read or edit the level's fields through the
 * Haxe Runtime reflection calls. Edits are made on the storage object and handed back with
 * host.storage(storage) before the next request, which is how castleDown sets up a lost or a won
 * castle.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.lang.Runtime;
import haxe.root.Array;
import host.TestHost;
import org.junit.jupiter.api.Test;
import shared.project.configs.GameConfig;

class CastleGameTest {
    private static Object level(TestHost host) {
        // Reads the level object from the host's current storage; ConversationTest expects it to
        // be null until webapp.load_done has been sent.
        return Runtime.getField(host.storage(), "level", true);
    }

    private static int player(TestHost host, String field) {
        // Reads one numeric field of level.player, such as money or mana, as an int.
        return Runtime.toInt(Runtime.getField(Runtime.getField(level(host), "player", true), field, true));
    }

    private static TestHost started() {
        TestHost host = new TestHost("en");
        host.send("main.welcome");
        host.send("webapp.load_done");
        return host;
    }

    /** A saved castle level in which the given side's castle has no hp left. */
    private static void castleDown(TestHost host, int owner) {
        Object storage = host.storage();
        Array<?> units = (Array<?>) Runtime.getField(Runtime.getField(storage, "level", true), "units", true);
        for (int i = 0; i < units.length; i++) {
            Object u = units.__get(i);
            // Owner 0 is the user's side and 1 the enemy's, as the two tests that use this show:
            // zero hp on owner 0's castle makes the next turn report LEVEL_PLAYER_LOST, while zero
            // hp on owner 1's castle makes it report LEVEL_CASTLE_ENEMY_DESTROY.
            if (Runtime.valEq(Runtime.toString(Runtime.getField(u, "type", true)), "CASTLE") && Runtime.toInt(Runtime.getField(u, "ownerId", true)) == owner) {
                Runtime.setField_f(u, "hp", 0);
            }
        }
        // Passes the edited storage back to the host so the following request runs on the zero hp.
        host.storage(storage);
    }

    @Test
    void unitsAndSpellsCostTheirPriceAndWhatCantBePaidIsRefused() {
        TestHost host = started();
        host.send("simple.unit.knight");
        // The first knight is bought with the starting money, and afterKnight, what is left, must
        // be below GameConfig.START_MONEY.
        int afterKnight = player(host, "money");
        assertTrue(afterKnight < GameConfig.START_MONEY);
        // A second knight is expected to be unaffordable, so the spawn is refused with the money
        // message and the money stays at afterKnight.
        host.send("level.spawn.unit {\"unit\": \"KNIGHT\"}");
        assertTrue(host.speech().startsWith("<speak> not enought money.Need "), host.speech());
        assertEquals(afterKnight, player(host, "money"));

        int mana = player(host, "mana");
        // With the starting mana a fireball is expected to be refused and to leave the mana as it
        // was.
        host.send("simple.spell.fireball");
        assertTrue(host.speech().startsWith("<speak> not enought mana.Need "), host.speech());
        assertEquals(mana, player(host, "mana"));

        int caravans = ((Array<?>) Runtime.getField(level(host), "caravans", true)).length;
        // A caravan spawn adds exactly one entry to level.caravans.
        host.send("level.spawn.caravan");
        assertEquals(caravans + 1, ((Array<?>) Runtime.getField(level(host), "caravans", true)).length);
    }

    @Test
    void aSkippedTurnMovesTheLevelOnAndPaysTheIncome() {
        TestHost host = started();
        int turn = Runtime.toInt(Runtime.getField(level(host), "turn", true));
        int money = player(host, "money");
        Object result = host.send("level.turn.skip");
        assertTrue(TestHost.names(result, "events", "name").contains("LEVEL_NEXT_TURN"));
        assertEquals(turn + 1, Runtime.toInt(Runtime.getField(level(host), "turn", true)));
        // One skip pays GameConfig.MONEY_REGEN once, so starting money m ends as m + MONEY_REGEN.
        assertEquals(money + GameConfig.MONEY_REGEN, player(host, "money"));
        // Thirty further skips must each report SUCCESS, so together with the first skip the turn
        // counter ends 31 above its start, for example going from 1 to 32.
        for (int i = 0; i < 30; i++) {
            assertEquals("SUCCESS", TestHost.code(host.send("level.turn.skip")));
        }
        assertEquals(turn + 31, Runtime.toInt(Runtime.getField(level(host), "turn", true)));
    }

    @Test
    void losingTheCastleLosesAndRestartStartsAgain() {
        TestHost host = started();
        castleDown(host, 0);
        Object result = host.send("level.turn.skip");
        assertTrue(TestHost.names(result, "events", "name").contains("LEVEL_PLAYER_LOST"));
        assertTrue((Boolean) Runtime.getField(level(host), "lose", true));
        // The loss sends the lose_modal context to the host. After lose.modal.restart it is sent
        // again with lifespan 0, the form a deleted context takes in ConversationTest, and
        // level.lose is false again.
        assertTrue(host.printed.contains("< contextSet: lose_modal 99999 null"));

        host.send("lose.modal.restart");
        assertFalse((Boolean) Runtime.getField(level(host), "lose", true));
        assertTrue(host.printed.contains("< contextSet: lose_modal 0 null"));
    }

    @Test
    void destroyingTheEnemyCastleMovesToTheNextCastle() {
        TestHost host = started();
        host.send("level.turn.skip");
        castleDown(host, 1);
        Object result = host.send("level.turn.skip");
        assertTrue(TestHost.names(result, "events", "name").contains("LEVEL_CASTLE_ENEMY_DESTROY"));
        // Moving on to the next castle resets the money to GameConfig.START_MONEY.
        assertEquals(GameConfig.START_MONEY, player(host, "money"));
        // The new level is expected to hold three roads: the roads array length minus one must
        // equal 2.
        assertEquals(2, ((Array<?>) Runtime.getField(level(host), "roads", true)).length - 1);
        Array<?> units = (Array<?>) Runtime.getField(level(host), "units", true);
        java.util.Set<Integer> unitIds = new java.util.HashSet<>();
        for (int i = 0; i < units.length; i++) {
            // Set.add returns false on the first repeated id, so no unit may appear twice after
            // the move to the next castle.
            assertTrue(unitIds.add(Runtime.toInt(Runtime.getField(units.__get(i), "id", true))), "each unit once");
        }
    }
}
