package net.raldario.gokugamerhd.commands;

/**
 * The arguments of a command as typed; index 0 is the sub command's own name.
 */
public class Args
{
    public final int length;
    private final String[] args;

    public Args(String[] args)
    {
        this.args = args;
        this.length = args.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index below 0 or at or past length.
     */
    public String getString(int index)
    {
        return args[index];
    }
}
