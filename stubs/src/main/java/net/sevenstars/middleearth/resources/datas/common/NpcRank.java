// Stand-in for the Middle-earth mod's NpcRank.
package net.sevenstars.middleearth.resources.datas.common;

public enum NpcRank {
    CIVILIAN,
    MILITIA,
    SOLDIER,
    KNIGHT,
    VETERAN,
    LEADER
}
