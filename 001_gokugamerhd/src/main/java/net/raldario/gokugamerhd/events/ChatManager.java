/*
 * Routes player chat either to a per-player PlayerChat handler or, for players with party chat
 * turned on, to their party. Commands register handlers and toggle party chat, and onChat consults
 * both collections on each message. A registered handler takes precedence over party chat, and
 * quitting drops the player's handler.
 */
package net.raldario.gokugamerhd.events;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.IEntry;
import net.raldario.gokugamerhd.utils.Utils;
import net.raldario.gokugamerhd.utils.Validate;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatManager implements Listener {

    /**
     * The Boolean says whether the handler is removed after its first message. Both collections
     * are concurrent, as chat events come on their own threads while commands run on the main one.
     */
    private final Map<UUID, IEntry<PlayerChat, Boolean>> chatEntries = new ConcurrentHashMap<>();
    private final Set<UUID> partyChat = ConcurrentHashMap.newKeySet();

    /**
     * Registering again for the same UUID replaces the earlier handler. With unregister set to
     * true, the handler receives a single message.
     */
    public PlayerChat registerEntry(PlayerChat playerChat, boolean unregister) {
        Validate.notNull(playerChat, "PlayerChat can't be null");
        chatEntries.put(playerChat.getUUID(), new IEntry<>(playerChat, unregister));
        return playerChat;
    }

    public IEntry<PlayerChat, Boolean> getChatEntry(UUID uuid) {
        return chatEntries.get(uuid);
    }

    public void unregisterEntry(UUID uuid) {
        chatEntries.remove(uuid);
    }

    public void setPartyChat(UUID uuid) {
        partyChat.add(uuid);
    }

    public void removePartyChat(UUID uuid) {
        partyChat.remove(uuid);
    }

    public boolean havePartyChat(UUID uuid) {
        return partyChat.contains(uuid);
    }

    @EventHandler
    private void onChat(AsyncPlayerChatEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        IEntry<PlayerChat, Boolean> entry = chatEntries.get(uuid);
        if (entry == null) {
            // Party chat is used only when no handler is pending for the player.
            if (partyChat.contains(uuid)) {
                Party party = PartyCore.getManager().getPlayerParty(uuid);
                // A player flagged for party chat but in no party chats publicly as usual, since
                // the event is left uncancelled.
                if (party == null) return;
                event.setCancelled(true);
                // For party "Blue", player "Sam" and message "hi", the text before Utils.colorize
                // is "&f[&cBlue&f] &eSam &7: &fhi". It goes to the leader and every member instead
                // of public chat.
                party.sendMessage(Utils.colorize(String.format("&f[&c%s&f] &e%s &7: &f%s",
                        party.getName(), event.getPlayer().getName(), event.getMessage())));
            }
        } else {
            // An entry without a handler is dropped and the message passes on unchanged.
            if (entry.getKey() == null) {
                chatEntries.remove(uuid);
            } else {
                entry.getKey().onChat(event);
                // The one-shot entry is removed only after the handler has run.
                if (entry.getValue()) {
                    chatEntries.remove(uuid);
                }
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        IEntry<PlayerChat, Boolean> entry = chatEntries.get(uuid);
        if (entry == null) return;
        // The party chat flag is kept, so it still applies if the player rejoins.
        chatEntries.remove(uuid);
    }

}
