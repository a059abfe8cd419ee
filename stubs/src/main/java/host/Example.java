// The host's part as a short example: reads one action per line from standard input and plays it in a Game, printing what happens.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

public final class Example {
    private final Game game = new Game();
    private final Set<class_4208> placed = new LinkedHashSet<>();

    public static void main(String[] args) throws Exception {
        Example example = new Example();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                if (!example.run(line.split("\\s+"), line)) {
                    return;
                }
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception.getMessage());
            }
        }
    }

    private boolean run(String[] words, String line) {
        switch (words[0]) {
            case "place" -> {
                class_2338 pos = pos(words, 2);
                game.place(words[1], pos);
                placed.add(class_4208.method_19443(game.world.method_27983(), pos));
            }
            case "spawn" -> System.out.println("npc " + game.spawn(words[1], words[2],
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
            case "use" -> System.out.println(game.use(Integer.parseInt(words[1])));
            case "gamemode" -> game.gameMode(switch (words[1]) {
                case "creative" -> true;
                case "survival" -> false;
                default -> throw new IllegalArgumentException("unknown game mode " + words[1]);
            });
            case "break" -> System.out.println(game.breakBlock(pos(words, 1)) ? "broken" : "nothing to break");
            case "tick" -> game.tick(Integer.parseInt(words[1]));
            case "kill" -> game.kill(Integer.parseInt(words[1]));
            case "reload" -> game.reload(Integer.parseInt(words[1]));
            case "give" -> game.give(words[1], Integer.parseInt(words[2]));
            case "click" -> game.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "send-click" -> game.client.field_1761.method_2900(game.client.field_1724.field_7512.field_7763, Integer.parseInt(words[1]));
            case "suggest" -> System.out.println(game.suggest(line.substring("suggest ".length())));
            case "look" -> look();
            case "datagen" -> System.out.println("providers added: " + game.datagen());
            case "disconnect" -> game.disconnect();
            case "stop" -> {
                game.stop();
                return false;
            }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[0]);
                }
                game.command(line);
            }
        }
        return true;
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private void look() {
        for (int i = 1; i <= game.npcs.size(); i++) {
            NpcEntity npc = game.npc(i);
            System.out.printf(Locale.ROOT, "npc %d %s %s at %.1f %.1f %.1f role %s workstation %s%s%n", i, npc.getFactionIdentifier(),
                    npc.getNpcTypeIdentifier(), npc.method_23317(), npc.method_23318(), npc.method_23321(),
                    call(npc, "getRole"), call(npc, "getWorkstation"), npc.method_5805() ? "" : " (gone)");
        }
        Set<class_4208> positions = new LinkedHashSet<>(placed);
        game.npcs.forEach(npc -> {
            if (call(npc, "getWorkstation") instanceof class_4208 workstation) {
                positions.add(workstation);
            }
        });
        for (class_4208 pos : positions) {
            if (call(null, "getClaimant", pos) instanceof UUID claimant) {
                System.out.println("claim " + pos + " by npc " + number(claimant));
            }
        }
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = game.player.method_31548().method_5438(slot);
            if (!stack.method_7960()) {
                System.out.println("inventory " + slot + ": " + stack);
            }
        }
        for (class_3218 world : game.server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                if (entity instanceof class_1542 item) {
                    System.out.println("on the ground: " + item.method_6983());
                }
            }
        }
        game.player.takeMessages().forEach(message -> System.out.println("chat: " + message));
        if (game.client.field_1755 != null) {
            System.out.println("screen " + game.client.field_1755.getClass().getSimpleName() + " \"" + game.client.field_1755.method_25440().method_10851() + "\":");
            game.render().forEach(drawn -> System.out.println("  " + drawn));
        }
    }

    private String number(UUID uuid) {
        for (int i = 1; i <= game.npcs.size(); i++) {
            if (game.npc(i).method_5667().equals(uuid)) {
                return Integer.toString(i);
            }
        }
        return uuid.toString();
    }

    /** The mod's state, read through its own methods: an NPC's role and workstation, or a claimant. */
    private static Object call(Object npc, String method, Object... args) {
        try {
            if (npc != null) {
                return npc.getClass().getMethod(method).invoke(npc);
            }
            return Class.forName("trep.npc.workstation.WorkstationManager").getMethod(method, class_4208.class).invoke(null, args);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
