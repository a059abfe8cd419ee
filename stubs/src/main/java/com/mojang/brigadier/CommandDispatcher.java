// Stand-in for Brigadier's CommandDispatcher: walks the tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the input (no leading slash). */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.split(" ", -1)) {
            node = child(node, word, source, arguments);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last, possibly partial, word. */
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] words = input.split(" ", -1);
        String partial = words[words.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        List<String> result = new ArrayList<>();
        try {
            ArgumentBuilder<S, ?> node = root;
            for (int i = 0; i < words.length - 1; i++) {
                node = child(node, words[i], source, arguments);
            }
            for (ArgumentBuilder<S, ?> child : node.children) {
                boolean visible = child.requirement.test(source);
                // Literal names match the typed prefix case-sensitively in this stub, whereas
                // Brigadier compares literals and the typed text in lower case.
                if (visible && child.type == null && child.name.startsWith(partial)) {
                    result.add(child.name);
                } else if (visible && child.suggestions != null) {
                    result.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments),
                        new SuggestionsBuilder(partial)).join().getList());
                }
            }
        } catch (CommandSyntaxException exception) {
            result.clear();
        }
        return result;
    }

    /** The child visible to the source that takes the word, else the last error. */
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, S source,
        Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        // Children are tried in the order they were added, and the first one that takes the word
        // wins, so an argument node added before a literal also takes the literal's word;
        // Brigadier instead chooses a literal whose name matches the word.
        for (ArgumentBuilder<S, ?> child : node.children) {
            try {
                if (child.requirement.test(source) && child.type != null) {
                    arguments.put(child.name, child.type.parse(word));
                    return child;
                } else if (child.requirement.test(source) && child.name.equals(word)) {
                    return child;
                }
            } catch (CommandSyntaxException exception) {
                error = exception;
            }
        }
        throw error;
    }
}
