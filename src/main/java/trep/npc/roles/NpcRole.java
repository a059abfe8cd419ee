/*
 * Roles an NPC can take, each carrying a fixed lowercase string id.
 */
package trep.npc.roles;

public enum NpcRole {
    BLACKSMITH("blacksmith"),
    FARMER("farmer");

    private final String id;

    NpcRole(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
