// Stand-in for the Middle-earth mod's FactionIdentifierException: no faction has the id asked for.
package net.sevenstars.middleearth.exceptions;

public class FactionIdentifierException extends Exception {

    public FactionIdentifierException(String message) {
        super(message);
    }
}
