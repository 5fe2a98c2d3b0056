package unnamed;

/**
 * What a command comes from: the screen that held it when it was chosen.
 */
public interface CommandHost {
}
