sample stream atlas-2
