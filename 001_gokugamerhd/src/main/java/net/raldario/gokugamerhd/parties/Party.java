/*
 * A party with an ID, a name, a leader, a members map and a cache of pending invitations. The
 * leader is kept apart from the members map, so getMember, isLeader and sendMessage check the
 * leader first and then the map. Equality and hashing use only the ID.
 */
package net.raldario.gokugamerhd.parties;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.raldario.gokugamerhd.utils.SimpleCache;
import net.raldario.gokugamerhd.utils.Validate;

public class Party {

    private UUID id;
    private PartyMember leader;
    private String name;
    private Map<UUID, PartyMember> members;
    private SimpleCache<UUID, PartyMember> invitations;

    public Party(PartyMember leader, String name) {
        this(leader, name, UUID.randomUUID());
    }

    public Party(PartyMember leader, String name, UUID id) {
        Validate.notNull(leader, "Leader can't be null");
        Validate.notNull(name, "Name can't be null");
        this.id = id;
        this.leader = leader;
        this.name = name;
        members = new HashMap<>();
        // Invitations are held in a SimpleCache built with 30L, keyed by the invited player's
        // UUID.
        invitations = new SimpleCache<>(30L);
    }

    public UUID getID() {
        return id;
    }

    public PartyMember getLeader() {
        return leader;
    }

    public void setLeader(PartyMember leader) {
        this.leader = leader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adding a member with a UUID already present replaces the earlier entry.
     */
    public void addMember(PartyMember member) {
        members.put(member.getUUID(), member);
    }

    public void addMembers(List<PartyMember> members) {
        for (PartyMember member : members) {
            addMember(member);
        }
    }

    public void removeMember(UUID member) {
        members.remove(member);
    }

    public void removeMembers() {
        members.clear();
    }

    public Collection<PartyMember> getMembers() {
        // The view reflects later additions and removals but cannot itself be modified.
        return Collections.unmodifiableCollection(members.values());
    }

    public PartyMember getMember(UUID uuid) {
        if (leader.getUUID().equals(uuid)) return leader; //Check if member is the party leader
        return members.get(uuid);
    }

    /**
     * Names are matched exactly, with the leader first and then the members in map order. Null is
     * returned when nothing matches.
     */
    public PartyMember getMember(String name) {
        if (leader.getName().equals(name)) return leader; //Check if member is the party leader
        for (PartyMember member : members.values()) {
            if (member.getName().equals(name)) return member;
        }
        return null;
    }

    public boolean isLeader(UUID uuid) {
        return leader.getUUID().equals(uuid);
    }

    /**
     * The leader may take every action, a manager may invite and kick, a plain member nothing.
     */
    public boolean canDo(UUID uuid, PartyAction action) {
        if (isLeader(uuid)) return true;
        PartyMember member = members.get(uuid);
        // Example: a manager gets true for INVITE and false for PROMOTE. A UUID missing from the
        // members map gets false unless it is the leader's.
        return member != null && member.isManager() && (action == PartyAction.INVITE || action == PartyAction.KICK);
    }

    public void addInvitation(PartyMember member) {
        invitations.put(member.getUUID(), member);
    }

    public void removeInvitation(UUID uuid) {
        invitations.remove(uuid);
    }

    public PartyMember getInvitation(UUID uuid) {
        return invitations.get(uuid);
    }

    /**
     * The leader always receives the message first, followed by each member in map order.
     */
    public void sendMessage(String message) {
        leader.sendMessage(message);
        for(PartyMember member: members.values()) {
            member.sendMessage(message);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Party)) return false;
        Party party = (Party) o;
        // Two Party objects with the same ID are equal even if their names or members differ.
        return Objects.equals(id, party.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
