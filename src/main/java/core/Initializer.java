package core;

/**
 * Start-up hook run last by SigApplication.onCreate. Everything this build starts is already set
 * up by SigApplication itself, so there is nothing more to initialise here.
 */
public class Initializer {
}
