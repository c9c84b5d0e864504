/*
 * Runs shop purchases against a World by reading prices from the GameConfig.SHOP_PRICES table and
 * changing gold, hearts, stones and boosters through world.resourcesModel. Most purchases first
 * pass a check (shop context present, enough gold) and then spend gold before granting the item,
 * with a reason tag passed to each resource call. Store prices for real-money packs are looked up
 * in SKU details kept in world storage. The __hx_getField and __hx_invokeField overrides let the
 * Haxe runtime reach every public method by name.
 */
package shared.project.model.shop;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

import shared.project.analytics.AnalyticsHelper;
import shared.project.configs.GameConfig;
import shared.project.model.World;
import shared.project.model.base.BaseProjectModel;

public class ShopModel extends BaseProjectModel
{
    /**
     * Builds an uninitialised instance; no World is attached.
     */
    public ShopModel (EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * Passes EMPTY to the base constructor, then runs the static initialiser, which hands the
     * world to BaseProjectModel.
     */
    public ShopModel (World world)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_shared_project_model_shop_ShopModel(this, world);
    }

    protected static void __hx_ctor_shared_project_model_shop_ShopModel(ShopModel model, World world)
    {
        BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(model, world);
    }

    public void check()
    {
        // Throws when the world has no "shop" context, so a purchase that calls this first changes
        // no resources.
        if (!world.contextExist(haxe.lang.Runtime.toString("shop")))
        {
            throw HaxeException.wrap("no shop content");
        }
    }

    public void buyHP()
    {
        World w = (World) world;
        // The HP entry supplies both "price" (gold to spend) and "count" (hearts to add).
        Object hpPrice = haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "HP", true);

        // Nothing happens, and no error is raised, unless both resource checks pass.
        if (w.resourcesModel.hpCanRestore()
                && w.resourcesModel.goldCanSpend((int) haxe.lang.Runtime.getField_f(hpPrice, "price", true)))
        {
            w.resourcesModel.goldSpend((int) haxe.lang.Runtime.getField_f(hpPrice, "price", true), "hearts_purchase");
            // The new hp is the current hp from ds plus the pack count, capped at
            // GameConfig.MAX_HP; for example, hp 4 with count 3 and MAX_HP 5 gives min(7, 5) = 5.
            w.resourcesModel.hpSet(
                (int) Math.ceil(
                    Math.min(
                        (double) ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(ds, "resources", true), "hp", true)
                                + (int) haxe.lang.Runtime.getField_f(hpPrice, "count", true)),
                        (double) GameConfig.MAX_HP
                    )
                ),
                "hearts_purchase"
            );
        }
    }

    public boolean canBuyBooster(String name)
    {
        // Throws through costBooster when the booster has no configured price.
        return ((World) world).resourcesModel.goldCanSpend(costBooster(name));
    }

    public boolean canBuyPack(Object pack)
    {
        return ((World) world).resourcesModel.goldCanSpend((int) haxe.lang.Runtime.getField_f(pack, "price", true));
    }

    public void buyStonesPack(Object pack)
    {
        // Checking the shop context first means a missing shop throws "no shop content" before any
        // gold test.
        check();

        if (!canBuyPack(pack))
        {
            // Gold is spent before stones are added; the pack object must carry integer "price"
            // and "count" fields.
            throw HaxeException.wrap("can't buy");
        }
        else
        {
            ((World) world).resourcesModel.goldSpend((int) haxe.lang.Runtime.getField_f(pack, "price", true), "stones_purchase");
            ((World) world).resourcesModel.stonesAdd((int) haxe.lang.Runtime.getField_f(pack, "count", true), "in_app_purchase");
        }
    }

    public int costBooster(String name)
    {
        // Looks the booster name up as a key of the BOOSTERS map in the shop prices.
        Object price = Reflect.field(haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "BOOSTERS", true), Std.string(name));

        // A missing price throws rather than returning zero, so an unknown booster can never be
        // bought for free.
        if (haxe.lang.Runtime.eq(price, null))
        {
            throw HaxeException.wrap("no price for booster:" + name);
        }

        return haxe.lang.Runtime.toInt(price);
    }

    public void buyBooster(String name)
    {
        // costBooster is evaluated twice, once inside canBuyBooster and once for the spend, and
        // both reads give the same price. Exactly one booster is added per call.
        if (!canBuyBooster(name)) throw HaxeException.wrap("can't buy"); else
        {
            ((World) world).resourcesModel.goldSpend(costBooster(name), "spell_purchase");
            ((World) world).resourcesModel.boostersAdd(name, 1, "in_app_purchase");

            // The purchase event is sent only while the world storage holds a non-null "battle"
            // entry.
            if (haxe.lang.Runtime.getField(((World) world).storageGet(), "battle", true) != null)
            {
                AnalyticsHelper.sendSpellPurchaseEvent(world, name, 1);
            }
        }
    }

    public String iapGoogleGetPrice(String sku_id)
    {
        // Reads the stored SKU details under storage.iap.skuGoogle; if they are absent, the price
        // is unknown and null is returned.
        Object skuDetails = haxe.lang.Runtime.getField(
                haxe.lang.Runtime.getField(((World) world).storageGet(), "iap", true), "skuGoogle", true);

        if (skuDetails != null)
        {
            Array skus = (Array) haxe.lang.Runtime.getField(skuDetails, "skus", true);
            int length = skus.length;
            for (int index = 0; index < length; index++)
            {
                Object sku = skus.__get(index);
                // Each entry's skuId.id is compared as a string with the requested id, and the
                // first match wins.
                if (haxe.lang.Runtime.valEq(sku_id,
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(sku, "skuId", true), "id", true))))
                {
                    return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(sku, "formattedPrice", true));
                }
            }
        }

        // Null means either that no SKU details are stored or that no SKU has this id.
        return null;
    }

    public String buyMoneyPack1GetPrice()
    {
        // Each pack getter uses a fixed store SKU id; pack 1, 2 and 3 match indexes 0, 1 and 2 in
        // buyMoneyPack.
        return iapGoogleGetPrice("monstrarium.gold.pack.1");
    }

    public String buyMoneyPack2GetPrice()
    {
        return iapGoogleGetPrice("monstrarium.gold.pack.2");
    }

    public String buyMoneyPack3GetPrice()
    {
        return iapGoogleGetPrice("monstrarium.gold.pack.3");
    }

    public void buyMoneyPack1()
    {
        // Adds gold without checking or spending anything in this model; only the shop-context
        // check guards it.
        check();

        ((World) world).resourcesModel.goldAdd(moneyPackCount(0), "real_purchase");
    }

    public void buyMoneyPack2()
    {
        check();

        ((World) world).resourcesModel.goldAdd(moneyPackCount(1), "real_purchase");
    }

    public void buyMoneyPack3()
    {
        check();

        ((World) world).resourcesModel.goldAdd(moneyPackCount(2), "real_purchase");
    }

    // gold amount of the money pack at the given index in the shop config
    private int moneyPackCount(int index)
    {
        // The MONEY array must hold at least as many entries as the highest index used, which is
        // 2.
        return (int) haxe.lang.Runtime.getField_f(
                ((Array) haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "MONEY", true)).__get(index), "count", true);
    }

    /**
     * Each method name returns a Closure bound to this instance, so dynamic code can call it
     * later; any other name goes to the base model.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "costBooster":
                case "buyMoneyPack2GetPrice":
                case "canBuyPack":
                case "buyBooster":
                case "buyHP":
                case "check":
                case "buyStonesPack":
                case "buyMoneyPack1GetPrice":
                case "iapGoogleGetPrice":
                case "buyMoneyPack3GetPrice":
                case "buyMoneyPack1":
                case "buyMoneyPack2":
                case "buyMoneyPack3":
                case "canBuyBooster":
                    return new Closure(this, field);
                default:
                    break;
            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Dynamic calls convert their arguments (strings through Runtime.toString), and void methods
     * return null. Names not listed here fall through to the base model.
     */
    @Override
    public Object __hx_invokeField(String field, Object[] args)
    {
        if (field != null)
        {
            switch (field)
            {
                case "costBooster":
                    return costBooster(haxe.lang.Runtime.toString(args[0]));
                case "buyMoneyPack2GetPrice":
                    return buyMoneyPack2GetPrice();
                case "canBuyPack":
                    return canBuyPack(args[0]);
                case "buyBooster":
                    buyBooster(haxe.lang.Runtime.toString(args[0]));
                    return null;
                case "buyHP":
                    buyHP();
                    return null;
                case "check":
                    check();
                    return null;
                case "buyStonesPack":
                    buyStonesPack(args[0]);
                    return null;
                case "buyMoneyPack1GetPrice":
                    return buyMoneyPack1GetPrice();
                case "iapGoogleGetPrice":
                    return iapGoogleGetPrice(haxe.lang.Runtime.toString(args[0]));
                case "buyMoneyPack3GetPrice":
                    return buyMoneyPack3GetPrice();
                case "buyMoneyPack1":
                    buyMoneyPack1();
                    return null;
                case "buyMoneyPack2":
                    buyMoneyPack2();
                    return null;
                case "buyMoneyPack3":
                    buyMoneyPack3();
                    return null;
                case "canBuyBooster":
                    return canBuyBooster(haxe.lang.Runtime.toString(args[0]));
                default:
                    break;
            }
        }

        return super.__hx_invokeField(field, args);
    }
}
