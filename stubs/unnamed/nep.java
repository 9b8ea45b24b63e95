// Stands in for the host's obfuscated flag-source type (nep): the source a backing flag is read from.
package unnamed;

public class nep {
}
