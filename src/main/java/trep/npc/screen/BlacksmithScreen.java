/*
 * Blacksmith screen that NpcScreenFactory picks; its role-specific render hook is empty, so it
 * draws nothing beyond NpcScreen.
 */
package trep.npc.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class BlacksmithScreen extends NpcScreen {

    public BlacksmithScreen(NpcScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void renderRoleSpecificContent(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
