/*
 * Stores an NPC's role and workstation position as a Cardinal Components component, passing NBT
 * reads and writes straight to NpcPersistenceHandler for the wrapped entity. The component keeps
 * its own copies of both values: a read refreshes them from the entity afterwards, and each setter
 * updates the copy and the entity together, so the two agree only while changes go through this
 * class.
 */
package trep.npc.component;

import net.minecraft.class_2487;
import net.minecraft.class_4208;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.ComponentV3;

import trep.npc.data.NpcPersistenceHandler;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;

/**
 * Component for storing NPC data using Cardinal Components API
 */
public class NpcDataComponent implements ComponentV3 {
    private NpcRole role;
    private class_4208 workstation;
    private final NpcEntityExtension entity;
    
    public NpcDataComponent(NpcEntityExtension entity) {
        this.entity = entity;
    }
    
    // Read and write NBT data
    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // The handler applies the saved values to the entity, so the cached fields can only be
        // copied after it returns.
        NpcPersistenceHandler.readFromNbt(entity, tag);
        
        // Cache the values locally
        this.role = entity.getRole();
        this.workstation = entity.getWorkstation();
    }
    
    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        NpcPersistenceHandler.writeToNbt(entity, tag);
    }
    
    // Getters and setters
    public NpcRole getRole() {
        return this.role;
    }
    
    public void setRole(NpcRole role) {
        this.role = role;
        entity.setRole(role);
    }
    
    public class_4208 getWorkstation() {
        return this.workstation;
    }
    
    public void setWorkstation(class_4208 workstation) {
        this.workstation = workstation;
        entity.setWorkstation(workstation);
    }
}
