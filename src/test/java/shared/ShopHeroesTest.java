/*
 * Drives the game through a TestHost, one console line per request, and checks boosters, the shop,
 * heroes and profile levels. Each check uses one of three things: the code in the result's
 * modelResult, the speech the host kept from convAsk, or values read from or written into the
 * saved storage. Expected prices and rewards are read from GameConfig.SHOP_PRICES and the locale's
 * config, so the tests follow the configured numbers. Each test builds its own host, and within a
 * test the order of sends matters, because each request carries the storage the previous one
 * saved.
 */
package shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static shared.BattleTest.field;
import static shared.BattleTest.inBattle;
import static shared.BattleTest.num;
import static shared.BattleTest.set;
import static shared.BattleTest.veteran;

import haxe.lang.Runtime;
import haxe.root.Array;
import host.TestHost;
import jsoni18n.I18n;
import org.junit.jupiter.api.Test;
import shared.base.Localization;
import shared.project.configs.GameConfig;

class ShopHeroesTest {
    /**
     * Translated English texts that the speech checks look for.
     */
    private static final I18n EN = Localization.getI18n("en");

    /**
     * Reads SHOP_PRICES[group][name] as an int, so price("BOOSTERS", "DOUBLE_DAMAGE") is the gold
     * one double-damage booster costs and price("HP", "price") is the cost of one life purchase.
     */
    private static int price(String group, String name) {
        return Runtime.toInt(Runtime.getField(Runtime.getField(GameConfig.SHOP_PRICES, group, true), name, true));
    }

    /**
     * The stock of one booster kind, read from the saved storage at
     * resources.boosters.<name>.count.
     */
    private static int boosters(TestHost host, String name) {
        return num(host, "resources.boosters." + name + ".count");
    }

    @Test
    void aBoosterIsUsedFromStockOrBoughtAndOneThatCantBeUsedIsRefused() {
        // With the booster in stock, using it succeeds and leaves the count at 0, so stock is
        // spent rather than gold.
        TestHost host = inBattle(1, "dragonfly");
        assertEquals("SUCCESS", TestHost.code(host.send("battle.booster.any_char")));
        assertEquals(0, boosters(host, "ANY_CHAR"));

        set(host, "resources.boosters.DOUBLE_DAMAGE.count", 0);
        // With no stock the booster has to be bought, and without the gold the request is refused
        // with NOT_ENOUGH_MONEY and the matching speech.
        assertEquals("NOT_ENOUGH_MONEY", TestHost.code(host.send("battle.booster.double_damage")));
        assertTrue(host.speech().contains(EN.tr("conv/shop_buy_booster_not_enough_money", null)), host.speech());
        set(host, "resources.gold", 100);
        // With 100 gold the same request buys and uses the booster. For example, a price of 30
        // would leave 100 - 30 = 70 gold.
        assertEquals("SUCCESS", TestHost.code(host.send("battle.booster.double_damage")));
        assertEquals(100 - price("BOOSTERS", "DOUBLE_DAMAGE"), num(host, "resources.gold"));
        // A second double damage is refused with BATTLE_BOOSTER_CANT_USE and the speech names the
        // booster. The gold check below shows that a refused booster is not charged.
        assertEquals("BATTLE_BOOSTER_CANT_USE", TestHost.code(host.send("battle.booster.double_damage")));
        assertTrue(host.speech().contains(EN.tr("client/booster_DOUBLE_DAMAGE_name", null)), host.speech());
        assertEquals(100 - price("BOOSTERS", "DOUBLE_DAMAGE"), num(host, "resources.gold"));
    }

    @Test
    void aTooltipWithNoWordToSayIsGivenBack() {
        TestHost host = inBattle(1, "qqqqqqqq");
        // The battle's word leaves the tooltip nothing to say, so the booster reports FAIL and the
        // stock stays at 1: a failed tooltip costs nothing.
        assertEquals("FAIL", TestHost.code(host.send("battle.booster.tooltip")));
        assertTrue(host.speech().contains(EN.tr("conv/battle_user_say_tooltip_booster_no_words", null)));
        assertEquals(1, boosters(host, "TOOLTIP"));
    }

    @Test
    void theTooltipBoosterSaysAWordForTheUser() {
        TestHost host = inBattle(1, "dragonfly");
        set(host, "battle.enemyData.hp", 100);
        // Unlike the previous test, this one uses a battle word the tooltip can offer, and the
        // booster succeeds.
        Object result = host.send("battle.booster.tooltip");
        assertEquals("SUCCESS", TestHost.code(result));
        // The second event of the result, at index 1, carries data.tooltip set to true. The said
        // word is then recorded in battle.wordsPlayed, and the tooltip stock drops to 0.
        assertEquals(Boolean.TRUE, field(((Array<?>) Runtime.getField(result, "events", true)).__get(1), "data.tooltip"));
        assertEquals(1, ((Array<?>) field(host.storage(), "battle.wordsPlayed")).length);
        assertEquals(0, boosters(host, "TOOLTIP"));
    }

    @Test
    void theShopSellsStonesBoostersAndHpForGoldAndKeepsTheChosenMoneyPack() {
        TestHost host = veteran(1, null);
        set(host, "resources.gold", 150);
        host.send("shop.show");
        // TestHost keeps the lines that ConsoleHost.contextSet prints, so opening the shop shows
        // up as the shop context with lifespan 99999 and null parameters.
        assertTrue(host.printed.contains("< contextSet: shop 99999 null"));
        host.send("shop.show.stones");
        // The first STONES pack sets the expected numbers. A pack priced 100 with count 10 would
        // leave 150 - 100 = 50 gold and 10 stones.
        Object pack = ((Array<?>) Runtime.getField(GameConfig.SHOP_PRICES, "STONES", true)).__get(0);
        assertEquals("SUCCESS", TestHost.code(host.send("shop.items.pack1")));
        assertEquals(150 - Runtime.toInt(Runtime.getField(pack, "price", true)), num(host, "resources.gold"));
        assertEquals(Runtime.toInt(Runtime.getField(pack, "count", true)), num(host, "resources.stones"));
        // From the stones view, buy_booster.tooltip adds one tooltip booster to the stock.
        assertEquals("SUCCESS", TestHost.code(host.send("shop.items.buy_booster.tooltip")));
        assertEquals(2, boosters(host, "TOOLTIP"));
        set(host, "resources.gold", 0);
        // With gold at 0, the fully named stones pack is refused.
        assertEquals("NOT_ENOUGH_MONEY", TestHost.code(host.send("shop.items.stones.pack1")));
        assertTrue(host.speech().contains(EN.tr("conv/not_enough_money", null)));

        host.send("shop.show.gold");
        // In the gold view the same short line shop.items.pack1 picks the money pack, which
        // storage records as iap.current_iap. Which pack a short name means depends on the view
        // shown last.
        assertEquals("SUCCESS", TestHost.code(host.send("shop.items.pack1")));
        assertEquals("shop.items.money.pack1", field(host.storage(), "iap.current_iap"));
        host.send("shop.hide");
        // Hiding the shop sets lifespan 0, and ConsoleHost then removes the context from those it
        // sends.
        assertTrue(host.printed.contains("< contextSet: shop 0 null"));

        // A second host covers the lose path: hero hp is set to 1 and the turn is ended before
        // gold is granted.
        TestHost loser = inBattle(1, "dragonfly");
        set(loser, "battle.heroData.hp", 1);
        set(loser, "battle.buyHPRestore", 2);
        loser.send("battle.user.turn_end");
        set(loser, "resources.gold", 1000);
        assertEquals(4, num(loser, "resources.hp"));
        loser.send("battle.lose.next.buy_life");
        // Buying a life adds HP.count lives and costs HP.price gold. For example, count 5 and
        // price 100 would give 4 + 5 = 9 lives and 1000 - 100 = 900 gold.
        assertEquals(4 + Runtime.toInt(field(GameConfig.SHOP_PRICES, "HP.count")), num(loser, "resources.hp"));
        assertEquals(1000 - price("HP", "price"), num(loser, "resources.gold"));
    }

    @Test
    void heroesAreSelectedUpgradedAndAwakened() {
        TestHost host = veteran(1, null);
        host.send("hero.info {\"hero\": \"RANGER\"}");
        assertEquals("<speak> " + EN.tr("client/heroes_RANGER_info", null) + "</speak>", host.speech());
        // RANGER can be described but not selected yet: the select is refused and heroes.current
        // stays WARRIOR.
        assertEquals("HERO_UNAVAILABLE", TestHost.code(host.send("hero.select {\"hero\": \"RANGER\"}")));
        assertEquals("WARRIOR", field(host.storage(), "heroes.current"));

        host.send("hero.upgrade_scene.show");
        assertTrue(host.printed.contains("< contextSet: hero_upgrade_scene 99999 null"));
        set(host, "resources.stones", 1000);
        host.send("hero.upgrade {\"hero\": \"WARRIOR\"}");
        // Plenty of stones is not enough: the upgrade is refused for the profile level.
        assertEquals("<speak> " + EN.tr("conv/hero_upgrade_need_profile_level", null) + "</speak>", host.speech());
        set(host, "profile.level", 9);
        // At profile level 9, four upgrades succeed one by one and take WARRIOR from level 2 to 5.
        for (int level = 2; level <= 5; level++) {
            assertEquals("SUCCESS", TestHost.code(host.send("hero.upgrade {\"hero\": \"WARRIOR\"}")));
            assertEquals(level, num(host, "heroes.heroes.WARRIOR.level"));
        }
        int stones = num(host, "resources.stones");
        assertTrue(stones < 1000);
        // A fifth upgrade meets the profile-level refusal again, and neither the level nor the
        // stones change, so a refused upgrade is not charged.
        host.send("hero.upgrade {\"hero\": \"WARRIOR\"}");
        assertEquals("<speak> " + EN.tr("conv/hero_upgrade_need_profile_level", null) + "</speak>", host.speech());
        assertEquals(5, num(host, "heroes.heroes.WARRIOR.level"));
        assertEquals(stones, num(host, "resources.stones"));

        host.send("hero.awake {\"hero\": \"RANGER\"}");
        // Awaking a CLOSED hero leaves it CLOSED. Once the status is UNAWAKENED, the same request
        // awakens it and spends stones.
        assertEquals("CLOSED", field(host.storage(), "heroes.heroes.RANGER.status"));
        set(host, "heroes.heroes.RANGER.status", "UNAWAKENED");
        host.send("hero.awake {\"hero\": \"RANGER\"}");
        assertEquals("AWAKENED", field(host.storage(), "heroes.heroes.RANGER.status"));
        assertTrue(num(host, "resources.stones") < stones);
        host.send("hero.upgrade_scene.hide");
        assertEquals("SUCCESS", TestHost.code(host.send("hero.select {\"hero\": \"RANGER\"}")));
        assertEquals("RANGER", field(host.storage(), "heroes.current"));
    }

    @Test
    void experienceFromWinsRaisesTheProfileLevelAndPaysItsReward() {
        TestHost host = inBattle(1, "dragonfly");
        // The second entry of the locale's profileLevels holds the experience for level 2 and its
        // reward.
        Object next = ((Array<?>) Runtime.getField(shared.Configs.getConfigByLocale("en"), "profileLevels", true)).__get(1);
        set(host, "profile.exp", Runtime.toInt(Runtime.getField(next, "exp", true)) - 1);
        host.send("battle.user.say_word {\"word\": \"dragon\"}");
        assertEquals(2, num(host, "profile.level"));
        assertEquals(2, num(host, "stat.userLevel"));
        // The gold reward is checked with at least, because the battle itself may also pay gold.
        assertTrue(num(host, "resources.gold") >= Runtime.toInt(field(next, "reward.gold")));
        assertEquals(1 + 1, boosters(host, "DOUBLE_DAMAGE"));
    }
}
