/*
 * Lazily created singleton holding the shop's product data. It keeps a fixed list of ShopItem
 * entries parsed from embedded JSON, the full list of SKU ids to query from Play Billing, and the
 * SkuDetails that query returns. The dialogs fill skuDetails from their code 2 purchase responses
 * and then read prices and purchase details back through getSkuDetails.
 */
package ad;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.ShopItem;

import java.util.ArrayList;
import java.util.List;

public final class ShopCatalog {
    public static ShopCatalog sShopCatalog;
    /**
     * Null until a query result is stored. getSkuDetails returns null while it is null or lacks
     * the requested SKU.
     */
    public List<SkuDetails> skuDetails;
    public List<ShopItem> shopItems = new ArrayList<>();
    /**
     * Reused by getGemItems, so every call returns this same list refilled. A caller that adds to
     * it, as ShopDialog does, changes it until the next call.
     */
    public ArrayList gemItems = new ArrayList();
    public ArrayList otherItems = new ArrayList();

    public ShopCatalog() {
        List<ShopItem> items;
        // Eleven entries: five hints packs of type 1, the beginner pack of type 4, and five gem
        // packs of type 3 whose asset type 2 quantities run from 100 to 4200.
        items = JSON.parseArray("[{\"type\":1,\"sku\":\"hints_pack1\",\"asset\":{\"type\":1,\"quantity\":10}},{\"type\":1,\"sku\":\"hints_pack2\",\"discount\":20,\"asset\":{\"type\":1,\"quantity\":25}},{\"type\":1,\"sku\":\"hints_pack3\",\"discount\":33,\"asset\":{\"type\":1,\"quantity\":60}},{\"type\":1,\"sku\":\"hints_pack4\",\"discount\":66,\"asset\":{\"type\":1,\"quantity\":180}},{\"type\":1,\"sku\":\"hints_pack5\",\"discount\":76,\"asset\":{\"type\":1,\"quantity\":420}},{\"type\":4,\"sku\":\"beginner_pack\",\"asset\":{\"type\":1,\"quantity\":0}},{\"type\":3,\"sku\":\"gem_pack1\",\"asset\":{\"type\":2,\"quantity\":100}},{\"type\":3,\"sku\":\"gem_pack2\",\"discount\":20,\"asset\":{\"type\":2,\"quantity\":250}},{\"type\":3,\"sku\":\"gem_pack3\",\"discount\":33,\"asset\":{\"type\":2,\"quantity\":600}},{\"type\":3,\"sku\":\"gem_pack4\",\"discount\":66,\"asset\":{\"type\":2,\"quantity\":1800}},{\"type\":3,\"sku\":\"gem_pack5\",\"discount\":76,\"asset\":{\"type\":2,\"quantity\":4200}}]", ShopItem.class);
        shopItems.clear();
        shopItems = items;
    }

    public static ShopCatalog getInstance() {
        if (sShopCatalog == null) {
            sShopCatalog = new ShopCatalog();
        }
        return sShopCatalog;
    }

    /**
     * Builds a new list on each call, so callers may change it. It also names products that are
     * not in the parsed items, such as "premium" and the two limit products.
     */
    public static ArrayList<String> getSkuList() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("premium");
        skuList.add("beginner_pack");
        skuList.add("hints_pack1");
        skuList.add("hints_pack2");
        skuList.add("hints_pack3");
        skuList.add("hints_pack4");
        skuList.add("hints_pack5");
        skuList.add("gem_pack1");
        skuList.add("gem_pack2");
        skuList.add("gem_pack3");
        skuList.add("gem_pack4");
        skuList.add("gem_pack5");
        skuList.add("limit_gem_pack");
        skuList.add("limit_ads_remove");
        return skuList;
    }

    public final ArrayList<ShopItem> getGemItems() {
        gemItems.clear();
        for (ShopItem item : shopItems) {
            if (item.getType() == 3) {
                gemItems.add(item);
            }
        }
        return gemItems;
    }

    public final SkuDetails getSkuDetails(String skuId) {
        if (skuDetails == null) {
            return null;
        }
        // Linear scan by SKU id, where the first match wins.
        for (SkuDetails skuDetails : skuDetails) {
            if (skuId.equals(skuDetails.getSku())) {
                return skuDetails;
            }
        }
        return null;
    }
}
