sample stream sahara
