// Stand-in for Brigadier's ArgumentType: reads an argument from the words of a command line.
package com.mojang.brigadier.arguments;

import java.util.Scanner;

public interface ArgumentType<T> {
    /** Throws NoSuchElementException when the words do not hold one. */
    T parse(Scanner words);
}
