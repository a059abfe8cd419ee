/*
 * Client-side shop panel that lays out the handler's offers on a five-by-five grid, lets a left
 * click select one, and shows that offer's cost column with counts tinted by affordability.
 * Pressing Buy sends the selected index to the server as a button click and locks the button. The
 * tick loop keeps it locked until the player's inventory differs from a snapshot taken at purchase
 * time, or until a 40-tick countdown runs out. The grid position formula is shared by item
 * drawing, highlight drawing and hover lookup, so the three must change together. Role screens can
 * draw extra content through renderRoleSpecificContent.
 */
package trep.npc.screen;

import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import trep.npc.shop.ShopItem;
import trep.npc.shop.ShopTransaction;

public class NpcScreen extends class_465<NpcScreenHandler> {
    /**
     * Panel texture, drawn from its top-left corner as a 256 by 256 sheet.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("me-npc", "textures/gui/panel.png");
    private static final class_2960 SLOT_HIGHLIGHT_BACK = class_2960.method_60656("container/slot_highlight_back");
    private static final class_2960 SLOT_HIGHLIGHT_FRONT = class_2960.method_60656("container/slot_highlight_front");
    private static final int ITEM_GRID_X = 8;
    private static final int ITEM_GRID_Y = 8;
    private static final int ITEMS_PER_ROW = 5;
    private static final int ITEM_SPACING = 18;
    private static final int SLOT_HIGHLIGHT_SIZE = 24;
    /**
     * A 24-pixel highlight shifted up and left by 4 frames a 16-pixel item with 4 pixels on each
     * side.
     */
    private static final int SLOT_HIGHLIGHT_OFFSET = 4;
    private static final int COST_X = 112;
    private static final int COST_Y = 39;
    /**
     * Cost rows must fit within 61 pixels below COST_Y; renderCost shows how many rows that
     * allows.
     */
    private static final int COST_HEIGHT = 61;
    /**
     * Upper bound on how long the Buy button stays locked after a purchase when no inventory
     * change is seen.
     */
    private static final int PURCHASE_TIMEOUT_TICKS = 40;
    private final List<ShopItem> shopItems;
    /**
     * Index into shopItems, or -1 when nothing is selected; every reader checks it against the
     * list size.
     */
    private int selectedItem = -1;
    private class_4185 buyButton;
    /**
     * Copies of the inventory stacks taken at purchase time; empty whenever no purchase is
     * pending.
     */
    private List<class_1799> inventoryBeforePurchase = List.of();
    /**
     * Non-zero while a purchase is pending; counts down once per tick.
     */
    private int purchaseTimeoutTicks;

    public NpcScreen(NpcScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Panel size of 191 by 165, used for positioning and for the background draw.
        this.field_2792 = 191;
        this.field_2779 = 165;
        this.shopItems = handler.getShopItems();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the title across the panel width, e.g. a 61-pixel title gives (191 - 61) / 2 =
        // 65; the -12 then lifts it above the panel's top edge.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        this.field_25268 = -12;
        // Moves the other label far outside the panel so it is not seen.
        this.field_25270 = -1000;
        this.buyButton = class_4185.method_46430(class_2561.method_43470("Buy"), button -> this.purchaseSelected())
                .method_46434(this.field_2776 + 117, this.field_2800 + 5, 53, 21)
                .method_46431();
        // Starts inactive because no offer is selected yet; updateBuyButton enables it later.
        this.buyButton.field_22763 = false;
        this.method_37063(this.buyButton);
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // The short-circuit order matters: if the inventory changed, the countdown is not
        // decremented but is still cleared; otherwise it drops by one per tick, so an unanswered
        // purchase unlocks on the 40th tick.
        if (this.purchaseTimeoutTicks > 0 && (this.hasInventoryChanged() || --this.purchaseTimeoutTicks == 0)) {
            this.purchaseTimeoutTicks = 0;
            this.inventoryBeforePurchase = List.of();
        }
        // Runs every tick so affordability follows inventory changes even without a new selection.
        this.updateBuyButton();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int hovered = this.getHoveredShopItem(mouseX, mouseY);
        // Back highlights are drawn before the items and front highlights after, so each item sits
        // between its two highlight layers.
        this.renderShopHighlights(context, hovered, SLOT_HIGHLIGHT_BACK);
        this.renderShopItems(context);
        this.renderShopHighlights(context, hovered, SLOT_HIGHLIGHT_FRONT);
        this.renderRoleSpecificContent(context, mouseX, mouseY, delta);
        // The cost column appears only for a valid selection; the red notice appears only when
        // there are no offers at all.
        if (this.selectedItem >= 0 && this.selectedItem < this.shopItems.size()) {
            this.renderCost(context, this.shopItems.get(this.selectedItem));
        } else if (this.shopItems.isEmpty()) {
            context.method_51439(this.field_22793, class_2561.method_43470("No offers for this faction"), this.field_2776 + 12, this.field_2800 + 48, 0xFFFF5555, false);
        }

        // A hovered offer shows its own item tooltip in place of the default mouse-over tooltip.
        if (hovered >= 0) {
            context.method_51446(this.field_22793, this.shopItems.get(hovered).getItem(), mouseX, mouseY);
        } else {
            this.method_2380(context, mouseX, mouseY);
        }
    }

    /**
     * Hook for role screens to draw their own content over the shared panel.
     */
    protected void renderRoleSpecificContent(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Samples the top-left 191 by 165 region of the texture into the panel area.
        context.method_25290(class_10799.field_56883, TEXTURE, this.field_2776, this.field_2800, 0.0F, 0.0F,
                this.field_2792, this.field_2779, 256, 256);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Replaces the default foreground labels with only the title, in opaque white, at the
        // position set in method_25426.
        context.method_27535(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click on an occupied grid cell is consumed as a selection; everything else,
        // including clicks on the Buy button, goes to the default handling.
        if (button == 0) {
            int hovered = this.getHoveredShopItem(mouseX, mouseY);
            if (hovered >= 0) {
                this.selectedItem = hovered;
                this.updateBuyButton();
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    private void purchaseSelected() {
        // Bails out when client parts are missing, when a purchase is already pending (so rapid
        // clicks send one request), or when the selection is out of range.
        if (this.field_22787 == null || this.field_22787.field_1761 == null || this.field_22787.field_1724 == null
                || this.purchaseTimeoutTicks > 0
                || this.selectedItem < 0 || this.selectedItem >= this.shopItems.size()) {
            return;
        }

        // Snapshot the inventory so the button stays locked until the server's result arrives
        this.inventoryBeforePurchase = this.field_22787.field_1724.method_31548().method_67533().stream()
                .map(class_1799::method_7972)
                .toList();
        this.purchaseTimeoutTicks = PURCHASE_TIMEOUT_TICKS;
        // Disabled at once instead of waiting for the next tick's updateBuyButton.
        this.buyButton.field_22763 = false;
        // Sends the selected index with this handler's sync id; the server receives it as the id
        // in NpcScreenHandler.method_7604, which indexes the same offer list.
        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, this.selectedItem);
    }

    private void updateBuyButton() {
        if (this.buyButton == null || this.field_22787 == null || this.field_22787.field_1724 == null
                || this.selectedItem < 0 || this.selectedItem >= this.shopItems.size()) {
            if (this.buyButton != null) {
                this.buyButton.field_22763 = false;
            }
            return;
        }

        // Enabled only when no purchase is pending and either the player's method_68878 flag is
        // set or the whole cost list is affordable.
        this.buyButton.field_22763 = this.purchaseTimeoutTicks == 0
                && (this.field_22787.field_1724.method_68878()
                || ShopTransaction.canAfford(this.field_22787.field_1724.method_31548(), this.shopItems.get(this.selectedItem).getCost()));
    }

    private void renderShopItems(class_332 context) {
        for (int i = 0; i < this.shopItems.size(); i++) {
            // Row-major layout: index 7 lands in column 7 % 5 = 2 and row 7 / 5 = 1, at offset (8
            // + 36, 8 + 18) = (44, 26) from the panel corner.
            int itemX = this.field_2776 + ITEM_GRID_X + (i % ITEMS_PER_ROW) * ITEM_SPACING;
            int itemY = this.field_2800 + ITEM_GRID_Y + (i / ITEMS_PER_ROW) * ITEM_SPACING;
            class_1799 stack = this.shopItems.get(i).getItem();
            context.method_51427(stack, itemX, itemY);
            context.method_51431(this.field_22793, stack, itemX, itemY);
        }
    }

    private void renderShopHighlights(class_332 context, int hovered, class_2960 texture) {
        this.renderShopHighlight(context, this.selectedItem, texture);
        // Skips the hovered cell when it is the selected one so the same highlight is not drawn
        // twice; a -1 for either is ignored by renderShopHighlight.
        if (hovered != this.selectedItem) {
            this.renderShopHighlight(context, hovered, texture);
        }
    }

    private void renderShopHighlight(class_332 context, int index, class_2960 texture) {
        if (index < 0 || index >= this.shopItems.size()) {
            return;
        }

        int itemX = this.field_2776 + ITEM_GRID_X + (index % ITEMS_PER_ROW) * ITEM_SPACING;
        int itemY = this.field_2800 + ITEM_GRID_Y + (index / ITEMS_PER_ROW) * ITEM_SPACING;
        context.method_52706(class_10799.field_56883, texture,
                itemX - SLOT_HIGHLIGHT_OFFSET, itemY - SLOT_HIGHLIGHT_OFFSET, SLOT_HIGHLIGHT_SIZE, SLOT_HIGHLIGHT_SIZE);
    }

    private void renderCost(class_332 context, ShopItem shopItem) {
        for (int i = 0; i < shopItem.getCost().size(); i++) {
            class_1799 cost = shopItem.getCost().get(i);
            // Rows are 20 pixels apart and the limit is 39 + 61 = 100, so rows at 39, 59 and 79
            // fit, while the fourth at 99 (ending at 115) stops the loop; at most three cost
            // entries are shown.
            int itemY = this.field_2800 + COST_Y + i * 20;
            if (itemY + 16 > this.field_2800 + COST_Y + COST_HEIGHT) {
                break;
            }

            context.method_51427(cost, this.field_2776 + COST_X, itemY);
            // Each entry is judged on its own against the full inventory total for its item.
            int color = this.canAfford(cost) ? 0xFFFFFFFF : 0xFFFF5555;
            context.method_51433(this.field_22793, Integer.toString(cost.method_7947()), this.field_2776 + COST_X + 18, itemY + 4, color, false);
        }
    }

    private boolean canAfford(class_1799 cost) {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) {
            return false;
        }

        // Players with the method_68878 flag are treated as able to pay anything, matching
        // updateBuyButton.
        if (this.field_22787.field_1724.method_68878()) {
            return true;
        }

        // Sums the counts of every stack holding the cost's item, ignoring other stack data; e.g.
        // stacks of 6 and 5 against a cost of 10 give 11, so it counts as affordable.
        int found = this.field_22787.field_1724.method_31548().method_67533().stream()
                .filter(stack -> stack.method_31574(cost.method_7909()))
                .mapToInt(class_1799::method_7947)
                .sum();
        return found >= cost.method_7947();
    }

    private int getHoveredShopItem(double mouseX, double mouseY) {
        // The +1 shifts the hit area one pixel up and left of the drawn items, so each 18-pixel
        // cell starts one pixel before its item. E.g. a mouse at (left + 48, top + 28) gives
        // relative (41, 21), which is column 2, row 1, index 7.
        double relativeX = mouseX - this.field_2776 - ITEM_GRID_X + 1.0D;
        double relativeY = mouseY - this.field_2800 - ITEM_GRID_Y + 1.0D;
        if (relativeX < 0.0D || relativeY < 0.0D) {
            return -1;
        }

        int column = (int) (relativeX / ITEM_SPACING);
        int row = (int) (relativeY / ITEM_SPACING);
        // Limits hits to the five-column, five-row grid; cells past the last offer return -1
        // below.
        if (column >= ITEMS_PER_ROW || row >= 5) {
            return -1;
        }

        int index = row * ITEMS_PER_ROW + column;
        return index < this.shopItems.size() ? index : -1;
    }

    private boolean hasInventoryChanged() {
        // An empty snapshot counts as unchanged, leaving only the countdown to release the lock.
        if (this.field_22787 == null || this.field_22787.field_1724 == null || this.inventoryBeforePurchase.isEmpty()) {
            return false;
        }

        // A different slot count counts as a change; otherwise the slots are compared one to one
        // with method_7973.
        List<class_1799> current = this.field_22787.field_1724.method_31548().method_67533();
        if (current.size() != this.inventoryBeforePurchase.size()) {
            return true;
        }

        for (int i = 0; i < current.size(); i++) {
            if (!class_1799.method_7973(current.get(i), this.inventoryBeforePurchase.get(i))) {
                return true;
            }
        }

        return false;
    }
}
