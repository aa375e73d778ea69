/*
 * Actions checked by Party.canDo; a manager may perform only INVITE and KICK.
 */
package net.raldario.gokugamerhd.parties;

public enum PartyAction {

    DISBAND,
    INVITE,
    KICK,
    PROMOTE,
    DEMOTE,

}
