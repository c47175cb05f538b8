package app.connection

import app.connection.event.ConnectedEvent
import app.connection.event.ConnectingEvent
import app.connection.event.ConnectionStateEvent
import app.connection.event.DisconnectedEvent
import app.connection.event.IdleEvent
import app.connection.event.LogoutEvent
import app.connection.event.ReconnectedEvent
import app.connection.event.ReconnectingEvent

// The connection commands under the names app.chat7's handler uses: the connection state events.
internal typealias ConnectionCommand = ConnectionStateEvent
internal typealias ConnectingCommand = ConnectingEvent
internal typealias ConnectedCommand = ConnectedEvent
internal typealias ReconnectCommand = ReconnectedEvent
internal typealias ErrorCommand = ReconnectingEvent
internal typealias DisconnectedCommand = DisconnectedEvent
internal typealias IdleCommand = IdleEvent
internal typealias ClosingCommand = LogoutEvent
