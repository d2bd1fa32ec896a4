// Stand-in for Brigadier's CommandDispatcher: walks a typed line down the registered command trees.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public List<LiteralArgumentBuilder<S>> getRoots() { return roots; }

    /** Fails on a word that no node the source may use accepts, and on a line that ends before a command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Scanner words = new Scanner(input);
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        while (words.hasNext()) {
            node = null;
            // The first child that parses wins, with no backtracking; Brigadier tries each fitting
            // child and keeps the best parse.
            for (ArgumentBuilder<S, ?> option : options) {
                if (option.getRequirement().test(source) && option.parse(words, arguments)) {
                    node = option;
                    break;
                }
            }
            if (node == null) break;
            options = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
