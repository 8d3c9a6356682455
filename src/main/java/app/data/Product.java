/*
 * Describes the free and purchasable products. Each has an icon and a title resource id, a store
 * SKU, a fixed feature list and a purchase type. A null type marks a product as free. The static
 * helpers scan every constant to collect in-app SKUs, subscription SKUs or non-free products.
 * describeFeatures turns the features into localized bullet text.
 */
package app.data;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Product {
    FREE(2131165386, "com.xf.sig.free", 2131886311, new ProductFeature[]{ProductFeature.SIG_FREE, ProductFeature.SEARCH_SIGNAL_FREE, ProductFeature.SEARCH_KEYWORD_FREE, ProductFeature.NON_COMMERCIAL}, null),
    PREMIUM(2131165430, "com.xf.sig.premium", 2131886313, new ProductFeature[]{ProductFeature.TESTS, ProductFeature.SEARCH_SIGNAL, ProductFeature.SEARCH_ACTION, ProductFeature.NON_COMMERCIAL}, "inapp"),
    ILLUSTRATION(2131165400, "com.xf.sig.illustration", 2131886312, new ProductFeature[]{ProductFeature.COLREGS_REGULATION_ILLUSTRATIONS, ProductFeature.NON_COMMERCIAL}, "inapp");

    private final String sku;
    private final int titleResId;
    private final int iconResId;
    private final List features;
    private final String type;

    /**
     * The constructor takes the icon id first, then the SKU, then the title id, which differs from
     * the field order, so check the constant declarations against this signature.
     */
    Product(int iconResId, String sku, int titleResId, ProductFeature[] features, String type) {
        this.sku = sku;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        // Arrays.asList returns a fixed-size list backed by the array, so features can't be added
        // or removed.
        this.features = Arrays.asList(features);
        this.type = type;
    }

    public static String[] getInappSkus() {
        List skus = new ArrayList();
        for (Product product : Product.values()) {
            if (product.getType() != null && product.getType().equals("inapp")) {
                skus.add(product.getSku());
            }
        }
        return (String[]) skus.toArray(new String[0]);
    }

    public static Product[] getPurchasableProducts() {
        List products = new ArrayList();
        for (Product product : Product.values()) {
            if (!product.isFree()) {
                products.add(product);
            }
        }
        return (Product[]) products.toArray(new Product[0]);
    }

    /**
     * None of the three constants has type "subs", so this returns an empty array.
     */
    public static String[] getSubscriptionSkus() {
        List skus = new ArrayList();
        for (Product product : Product.values()) {
            if (product.getType() != null && product.getType().equals("subs")) {
                skus.add(product.getSku());
            }
        }
        return (String[]) skus.toArray(new String[0]);
    }

    public int getIconResId() {
        return iconResId;
    }

    public List getFeatures() {
        return features;
    }

    /**
     * Joins one bullet line per feature with CRLF between lines. Two features give "• A\r\n• B",
     * and an empty list gives "".
     */
    public String describeFeatures(Activity activity) {
        StringBuilder builder = new StringBuilder();
        for (ProductFeature feature : (List<ProductFeature>) features) {
            if (builder.length() > 0) {
                builder.append("\r\n");
            }
            builder.append("\u2022 ").append(activity.getString(feature.getResId()));
        }
        return builder.toString();
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /**
     * Being free depends only on a null type. Among the constants, only FREE qualifies, so
     * getPurchasableProducts returns PREMIUM and ILLUSTRATION.
     */
    public boolean isFree() {
        return type == null;
    }

    public boolean isHidden() {
        return false;
    }
}
